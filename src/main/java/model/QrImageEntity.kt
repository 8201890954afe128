package model

import java.io.Serializable

/**
 * A created code, its image Base64-encoded: a row of the table resultCreateQrs. The DAO sets id
 * when it inserts the row.
 */
class QrImageEntity(val encodedString: String, var id: Long) : Serializable
