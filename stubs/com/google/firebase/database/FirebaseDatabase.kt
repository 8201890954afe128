// Stand-in for Firebase Realtime Database (not served here): an in-memory tree that keeps each value
// set under its path, such as user_scan/<date>.
package com.google.firebase.database

class FirebaseDatabase private constructor() {
    @JvmField val values = LinkedHashMap<String, Any?>()

    val reference: DatabaseReference
        get() = DatabaseReference(this, "")

    companion object {
        private val instance = FirebaseDatabase()

        @JvmStatic
        fun getInstance() = instance
    }
}

class DatabaseReference(private val database: FirebaseDatabase, private val path: String) {
    /**
     * Accepts any name; Firebase rejects names that contain '.', '#', '$', '[' or ']'.
     */
    fun child(name: String) = DatabaseReference(database, if (path.isEmpty()) name else "$path/$name")

    fun setValue(value: Any?) {
        synchronized(database.values) { database.values[path] = value }
    }
}
