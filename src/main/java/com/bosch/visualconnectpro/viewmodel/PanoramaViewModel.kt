/*
 * Loads a bitmap from the app's assets on the IO dispatcher and publishes it through LiveData. The
 * decoded bitmap is kept in a companion-level cache shared by every instance, and once set it is
 * returned before filePath is read.
 */
package com.bosch.visualconnectpro.viewmodel

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import java.lang.ref.WeakReference

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PanoramaViewModel : ViewModel() {

    private val _bitmapData = MutableLiveData<Bitmap?>()
    val bitmapData: LiveData<Bitmap?> get() = _bitmapData


    fun loadPanoramaImage(context : Context,filePath: String) {
        viewModelScope.launch {
            // viewModelScope runs on the main dispatcher, so value is set directly once getBitmap
            // resumes, and a null result is published too.
            _bitmapData.value = getBitmap(context,filePath)
        }
    }

    private suspend fun getBitmap(ctx: Context,filePath: String): Bitmap? {
        backgroundImageCached?.let { return it }

        val weakContext = WeakReference(ctx)

        return withContext(Dispatchers.IO) {
            // Null is returned when the context was collected or decoding fails, and then the
            // cache stays unset.
            weakContext.get()?.assets?.open(filePath)?.use { inputStream ->
                BitmapFactory.decodeStream(inputStream)
            }?.also {
                backgroundImageCached = it
            }
        }
    }

    companion object{
        internal var backgroundImageCached : Bitmap? = null
    }
}
