/*
 * Holds the LiveData state of a junk scan and clean screen: the file being scanned, progress, scan
 * states, per-category items and their sizes. Each update*Size method sums the sizes of the
 * checked items in one list and posts the sum to its size field. An unset list posts 0. Because
 * postValue delivers later on the main thread, reading a size's value right after its update call
 * may still return the old number.
 */
package app.clean

import app.clean.adapter.ScanGroup.ScanStatus
import app.clean.junk.model.AdsItem
import app.clean.junk.model.AppItem
import app.clean.junk.model.FileItem
import java.io.File
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import unnamed.JunkSizeObserver

class CleanViewModel: ViewModel() {
    val scanningFile = MutableLiveData<File?>()
    val progress = MutableLiveData<Float>()
    val cacheScanState = MutableLiveData<ScanStatus>()
    val cacheItems = MutableLiveData<List<AppItem>>()
    val cacheSize = MutableLiveData<Long?>()
    val logSize = MutableLiveData<Long?>()
    val apkSize = MutableLiveData<Long?>()
    val adsItems = MutableLiveData<List<AdsItem>>()
    val adsSize = MutableLiveData<Long?>()
    val fullScanState = MutableLiveData<ScanStatus>()
    val junkByCategory = MutableLiveData<Map<JunkType, List<FileItem>>>()
    /**
     * Built on first access, the mediator gets one JunkSizeObserver per size field, numbered 0
     * cache, 1 ads, 2 log and 3 apk, each given this mediator and the view model.
     */
    val totalJunkSize by lazy {
        MediatorLiveData<Long?>().apply {
            addSource(cacheSize, JunkSizeObserver(0, this, this@CleanViewModel))
            addSource(adsSize, JunkSizeObserver(1, this, this@CleanViewModel))
            addSource(logSize, JunkSizeObserver(2, this, this@CleanViewModel))
            addSource(apkSize, JunkSizeObserver(3, this, this@CleanViewModel))
        }
    }
    /**
     * Ads items carry their own size, while the other lists read it from their data.
     */
    fun updateAdsSize() {
        adsSize.postValue(
            adsItems.value
                ?.filter { it.checked }
                ?.sumOf { it.size } ?: 0L
        )
    }
    fun updateApkSize() {
        apkSize.postValue(
            junkByCategory.value?.get(JunkType.Apk)
                ?.filter { it.checked }
                ?.sumOf { it.data.size } ?: 0L
        )
    }
    fun updateCacheSize() {
        cacheSize.postValue(
            cacheItems.value
                ?.filter { it.checked }
                ?.sumOf { it.data.size } ?: 0L
        )
    }
    fun updateLogSize() {
        logSize.postValue(
            junkByCategory.value?.get(JunkType.Log)
                ?.filter { it.checked }
                ?.sumOf { it.data.size } ?: 0L
        )
    }

    /**
     * `this` inside run is the start time, so a block started at 5000 ms that ends at 5300 ms
     * returns its result paired with 300.
     */
    suspend fun <T> measureTimeMillisForResult(block: suspend () -> T): Pair<T, Long> = System.currentTimeMillis().run {
        block() to System.currentTimeMillis() - this
    }
}
