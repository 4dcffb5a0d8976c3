package com.bosch.visualconnectpro.helper

import com.ixnevan.libs.yal.Logging
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * Class with a function which zips multiple files.
 */
object FileHelper {
	private const val BUFFER_SIZE = 1024

	private const val TAG = "FileHelper"

	/**
	 * Compresses multiple files and packs them into a zip file.
	 *
	 * @param files A list which contains all files for the compression.
	 * @param dst The file where the packed zip file will be located.
	 *
	 * @return True if the compression was successful.
	 */
	fun zip(files: List<File?>, dst: File): Boolean {
		if (dst.exists()) {
			dst.delete()
		} else {
			dst.parentFile?.mkdirs()
		}
		try {
			ZipOutputStream(BufferedOutputStream(FileOutputStream(dst))).use { out ->
			val data = ByteArray(BUFFER_SIZE)

			for (file in files) {
				if (file == null) {
					Logging.error(TAG, "zip: input file is null")
					continue
				}
				val fileInputStream = FileInputStream(file)
				BufferedInputStream(fileInputStream, BUFFER_SIZE).use { origin ->
					val entry = ZipEntry(file.getName())
					out.putNextEntry(entry)
					var count = origin.read(data, 0, BUFFER_SIZE)
					while (count != -1) {
						out.write(data, 0, count)
						count = origin.read(data, 0, BUFFER_SIZE)
					}
				}

			}
			return true
			}
		} catch (ex: FileNotFoundException) {
			Logging.error(TAG, "zip: FileNotFoundException: ${ex.message}")
		} catch (ex: IOException) {
			Logging.error(TAG, "zip: IOException: ${ex.message}")
		}
		return false
	}
}
