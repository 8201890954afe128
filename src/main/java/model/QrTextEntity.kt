package model

import java.io.Serializable

/** A scan result: a row of the table resultScans. The DAO sets id when it inserts the row. */
class QrTextEntity(val text: String, var id: Long, val type: Int) : Serializable
