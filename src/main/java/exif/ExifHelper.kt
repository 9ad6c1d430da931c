/*
 * Reads the EXIF rotation of an image, in degrees, from a byte array or a file. The byte version
 * throws `IOException`, while the other two catch any exception and return 0.
 */
package exif

import androidx.exifinterface.media.ExifInterface
import java.io.ByteArrayInputStream
import java.io.File
import java.io.IOException

object ExifHelper {
    @Throws(IOException::class)
    fun readRotationFromBytes(byteArray: ByteArray): Int {
        val exifInterface = ExifInterface(ByteArrayInputStream(byteArray))
        return exifInterface.rotationDegrees
    }

    /**
     * A missing, unreadable or non-EXIF file returns 0 instead of throwing.
     */
    fun readRotationFromFile(file: File): Int {
        var degrees = 0
        try {
            val exif = ExifInterface(file.absolutePath)
            degrees = exif.rotationDegrees
        } catch (_: Exception) {
        }
        return degrees
    }

    /**
     * Wraps `readRotationFromBytes` so that bad bytes yield 0.
     */
    fun readRotationSafe(bytes: ByteArray): Int {
        var deg = 0
        try {
            deg = readRotationFromBytes(bytes)
        } catch (_: Exception) {
        }
        return deg
    }
}
