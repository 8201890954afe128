/*
 * Builds the ZXing decoders for the scan view by delegating to DefaultDecoderFactory with the
 * given scan type and an optional TRY_HARDER hint. A new delegate is made on every call.
 */
package decoder

import com.google.zxing.DecodeHintType
import com.journeyapps.barcodescanner.Decoder
import com.journeyapps.barcodescanner.DecoderFactory
import com.journeyapps.barcodescanner.DefaultDecoderFactory

/**
 * The decoders of the scan view. scanType is ScanOptions' SCAN_TYPE (1 inverted, 2 mixed, any other
 * value normal); tryHarder asks ZXing to spend more time on each frame.
 */
class ScanDecoderFactory(private val scanType: Int, private val tryHarder: Boolean) : DecoderFactory {
    override fun createDecoder(baseHints: Map<DecodeHintType, *>): Decoder {
        // When tryHarder is false no extra hints are passed, so only baseHints reach the decoder.
        val hints = if (tryHarder) mapOf(DecodeHintType.TRY_HARDER to true) else null
        return DefaultDecoderFactory(null, hints, null, scanType).createDecoder(baseHints)
    }
}
