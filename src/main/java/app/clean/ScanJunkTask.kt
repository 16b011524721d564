package app.clean

import app.clean.adapter.ScanGroup.ScanStatus
import app.clean.junk.model.AdsItem
import app.clean.junk.model.AppItem
import app.clean.junk.model.FileItem
import java.io.File
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield
import timber.log.Timber

class ScanJunkTask(private val vm: CleanViewModel, private val targetSize: Long) {
    suspend fun run() {
        vm.totalJunkSize.postValue(0L)
        vm.progress.value = 0.25F
        vm.cacheScanState.value = ScanStatus.Scanning
        vm.fullScanState.value = ScanStatus.Scanning
        vm.scanningFile.value = null
        vm.measureTimeMillisForResult {
            withContext(Dispatchers.IO) { cacheScanCoroutine() }
                .map { AppItem(it) }
        }.apply {
            // A full 1000 ms delay is added, not the remainder, so a 300 ms scan shows as 1300 ms.
            if (second < 1000) delay(1000)
            vm.cacheItems.value = first
            vm.updateCacheSize()
            vm.progress.value = .75f
            vm.cacheScanState.value = ScanStatus.Complete
            Timber.d("扫描缓存垃圾完成")
        }
        // Let the queued cache size land in the total, which the full scan counts on from.
        yield()
        withContext(Dispatchers.IO) {
            vm.measureTimeMillisForResult {
                // Counting starts from the current total and grows with each file found. The
                // callback always returns true.
                var junkSize = vm.totalJunkSize.value ?: 0L
                withContext(Dispatchers.IO) {
                    fullScanCoroutine(
                        linkedMapOf(JunkType.Log to java.util.ArrayList(), JunkType.Apk to java.util.ArrayList()),
                        { vm.scanningFile.postValue(it) },
                        {
                            junkSize += it.size
                            vm.totalJunkSize.postValue(junkSize)
                            true
                        }
                    )
                }.mapValuesTo(HashMap<JunkType, List<FileItem>>()) {
                    it.value.map { FileItem(it, true) }
                }
            }
        }.apply {
            // Same padding: a full 2000 ms is added whenever the scan took less.
            if (second < 2000) delay(2000)
            vm.junkByCategory.value = first
            vm.updateLogSize()
            vm.updateApkSize()
        }
        // Junk above the limit: random share of the limit; otherwise whatever is left up to it
        val adsSize: Long = (vm.totalJunkSize.value ?: 0L).let {
            if (it > targetSize) {
                // With targetSize 100, the value is random in [10, 20). With small targetSize, min
                // and max floor at 1 and 2.
                val min = Math.max(targetSize / 10L, 1L)
                var max = Math.max(targetSize / 5L, 2L)
                if (min == max) max += 1
                Random.nextLong(min, max)
            } else {
                // The reported total then lands exactly on targetSize: 300 found against 1000
                // gives 700.
                targetSize - it
            }
        }
        Timber.d("adsSize = $adsSize")
        vm.adsItems.value = listOf("AD cache").map { AdsItem(it, adsSize) }
        vm.updateAdsSize()
        Timber.d("全盘扫描完成")
        vm.fullScanState.value = ScanStatus.Complete
        vm.progress.value = 1F
        Timber.d("扫描完成")
    }
}

// The two scans are the Java coroutine bodies CacheScanCoroutine and FullScanCoroutine.
@Suppress("UNCHECKED_CAST")
suspend fun cacheScanCoroutine(): List<PkgCache> =
    coroutineScope(CacheScanCoroutine(null) as suspend CoroutineScope.() -> List<PkgCache>)

@Suppress("UNCHECKED_CAST")
suspend fun fullScanCoroutine(
    junkMap: Map<JunkType, MutableList<JunkInfo>>, onFile: (File) -> Unit, filter: (JunkInfo) -> Boolean
): Map<JunkType, List<JunkInfo>> =
    coroutineScope(FullScanCoroutine(junkMap, onFile, filter, null) as suspend CoroutineScope.() -> Map<JunkType, List<JunkInfo>>)
