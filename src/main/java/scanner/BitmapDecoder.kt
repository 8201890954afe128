/*
 * Turns a picked picture into a scan result. decodeBitmap copies the pixels into a luminance
 * source and runs the scan view's own decoder, then codeType classifies the decoded text with
 * ZXing's ResultParser into the stored type number.
 */
package scanner

import android.graphics.Bitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.Result
import com.google.zxing.client.result.ParsedResult
import com.google.zxing.client.result.ParsedResultType
import com.google.zxing.client.result.ResultParser
import model.QrTextEntity

/**
 * Decodes a code from a picked picture with the scan view's decoder, as the camera's frames are
 * decoded. Returns the scan result, typed as a camera result is, or null when the picture holds no
 * code. It runs off the main thread.
 */
fun decodeBitmap(fragment: ScanFragment, bitmap: Bitmap): QrTextEntity? {
    val pixels = IntArray(bitmap.width * bitmap.height)
    // getPixels fills the array row by row with a stride equal to the width, which is the layout
    // RGBLuminanceSource expects.
    bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
    // Going through the view's decoder factory applies the same settings that camera frames get,
    // and the empty map adds no base hints.
    val decoder = fragment.scanView.barcodeView.decoderFactory.createDecoder(emptyMap<DecodeHintType, Any>())
    val rawResult = decoder.decode(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)) ?: return null
    // For example, a picture of a code holding "tel:123" yields the text "tel:123" with type 8.
    // The id is replaced when a DAO inserts the entity.
    return QrTextEntity(rawResult.text, 0, codeType(rawResult))
}

/** The type stored with a scan result, from what ZXing parses the decoded text as. */
fun codeType(rawResult: Result): Int {
    val resType: ParsedResult = ResultParser.parseResult(rawResult)
    // Maps the ZXing parse type to the numeric type stored in QrTextEntity; any type not
    // listed, plain text included, becomes 0.
    return when (resType.type) {
        ParsedResultType.URI -> 2
        ParsedResultType.WIFI -> 3
        ParsedResultType.EMAIL_ADDRESS -> 6
        ParsedResultType.SMS -> 7
        // "tel:123" parses as TEL and is stored as 8, which is the row DatabaseTest inserts.
        ParsedResultType.TEL -> 8
        ParsedResultType.GEO -> 9
        else -> 0
    }
}
