/*
 * Downloads one or more files from URLs to local paths, then starts an activity to open each
 * finished file. start passes the URL string to onStartCommand, which splits it and runs
 * downloadApk on each part. downloadApk prepares the target file through createApkFile and
 * ensureFileCreated, then streams the body on an io thread while posting percent events on RxBus.
 * It then switches to the main thread to post a failure event or launch the file. The downloading
 * flag blocks new requests while it is set.
 */
package com.calnonex.jzlxgslzgzl

import android.app.Service
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.IBinder
import androidx.core.content.FileProvider
import app.api.ApiClient
import app.ads.Logger
import app.core.io.file.UrlUtil
import me.goldze.mvvmhabit.bus.RxBus
import com.blankj.utilcode.util.ToastUtils
import com.calnonex.gslzagsj.AppApplication
import com.calnonex.mcxqqr.Constant
import com.calnonex.mcxqqr.UpgradeDownloadEvent
import com.calnonex.mcxqqr.UpgradeFailEvent
import text.codec.StringDecoder
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import rx.Observable
import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class UpgradeService : Service() {

    private var currentUrl: String? = null
    private var downloading: Boolean = false

    /**
     * Builds the target path from the APK directory constant plus the URL's file name, and deletes
     * any earlier file at that path so the download starts from an empty file.
     */
    private fun createApkFile(url: String): File {
        UrlUtil.getFileName(url)
        val path = Constant.PATH_APK + UrlUtil.getFileName(url)
        val apkfile = File(path)
        if (apkfile.exists()) {
            apkfile.delete()
        }
        Logger.log(StringDecoder.decode("XFxcXFxcXFxcXF9fX19BABEKQYTp-oTa24XZ6onc3EFcQQ") + path)
        ensureFileCreated(apkfile)
        return apkfile
    }

    /**
     * 确保文件创建
     */
    fun ensureFileCreated(file: File): String {
        val dirExists: Boolean

        // Reading the parent can throw, for example when the file has no parent; the exception is
        // printed and nothing is created.
        dirExists = try {
            file.parentFile.exists()

        } catch (e: Exception) {
            e.printStackTrace()
            return ""
        }

        val TAG = StringDecoder.decode("TExMTExBhOn6hNrbh_fmhdrX")

        try {
            // When the directory already exists, the file is created directly; otherwise the
            // directories are made first, because createNewFile fails inside a missing directory.
            if (dirExists) {
                Logger.logWithLevel(TAG + file.absolutePath, 0)
                file.createNewFile()
                return file.absolutePath
            }
            //创建目录
            file.parentFile.mkdirs()
            //创建文件
            file.createNewFile()
            Logger.logWithLevel(TAG + file.absolutePath, 0)
        } catch (e: Exception) {
            e.printStackTrace()
            return ""
        }

        return ""
    }

    private fun downloadApk(url: String) {
        ToastUtils.showLong(StringDecoder.decode("hN3hhMbqhdnqidzcT09P"))
        // Set before the pipeline starts, so an onStartCommand arriving mid-download sees it and
        // is refused.
        downloading = true
        // A single null item triggers the pipeline; observeOn(io) placed before map moves file
        // creation and the network read off the main thread.
        Observable.just<Void>(null)
                .observeOn(Schedulers.io())
                .map {
                    val outputfile = createApkFile(url)
                    val body = ApiClient.getDefault().downloadFile(url)
                    val responseByte = body.contentLength()
                    val buffer = ByteArray(4096)

                    var `is`: InputStream? = null
                    var fos: FileOutputStream? = null
                    try {
                        `is` = body.byteStream()
                        fos = FileOutputStream(outputfile)
                        var progress = 0L
                        while (true) {
                            val read = `is`!!.read(buffer)
                            if (read == -1) {
                                break
                            }
                            fos.write(buffer, 0, read)
                            progress += read.toLong()

                            // Multiplying before dividing keeps precision in Long arithmetic: with
                            // 8192 total bytes, one 4096-byte read gives 100*4096/8192 = 50,
                            // whereas 4096/8192 would give 0. A non-positive length always reports
                            // 0.
                            val per = if (responseByte > 0) (100 * progress / responseByte).toInt() else 0
                            RxBus.getDefault().post(UpgradeDownloadEvent(per))
                        }
                        fos.flush()
                        outputfile.absolutePath
                    } catch (e: Exception) {
                        throw e
                    } finally {
                        if (`is` != null) {
                            try {
                                `is`.close()
                            } catch (e: IOException) {
                                e.printStackTrace()
                                return@map null
                            }

                        }
                        if (fos != null) {
                            try {
                                fos.close()
                            } catch (e: IOException) {
                                e.printStackTrace()
                                return@map null
                            }

                        }
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<String?>() {
                    override fun onCompleted() {
                        // 下载结束
                        downloading = false
                    }

                    // Any exception thrown in map, such as a failed request or write, arrives here
                    // and is broadcast as UpgradeFailEvent.
                    override fun onError(throwable: Throwable?) {
                        RxBus.getDefault().post(UpgradeFailEvent())
                        downloading = false
                    }

                    override fun onNext(apkFilePath: String?) {
                        val intent = Intent(StringDecoder.decode("AA8FEw4IBU8IDxUEDxVPAAIVCA4PTzcoJDY"))
                        val type = StringDecoder.decode("ABERDQgCABUIDg9OFw8FTwAPBRMOCAVPEQACCgAGBEwAEwIJCBcE")
                        // From API 24, passing a file URI to another app throws
                        // FileUriExposedException, so a FileProvider content URI with a temporary
                        // read grant is used instead.
                        if (Build.VERSION.SDK_INT >= 24) {//判读版本是否在7.0以上
                            intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION//添加这一句表示对目标应用临时授权该Uri所代表的文件
                            val apkFile = File(apkFilePath)
                            val apkUri = FileProvider.getUriForFile(AppApplication.getInstance(), StringDecoder.decode("Ag4MTxsJEREJDRJPCxQbCE8XDCcIDQQxEw4XCAUEEw"), apkFile)//在AndroidManifest中的android:authorities值
                            intent.setDataAndType(apkUri, type)
                            // NEW_TASK is required because the activity is started from a Service
                            // context, not an Activity.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        } else {
                            intent.setDataAndType(Uri.fromFile(File(apkFilePath)), type)
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                        startActivity(intent)
                    }
                })
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val ret = super.onStartCommand(intent, flags, startId)
        val url = intent?.getStringExtra(EXTRA_URL_KEY)
        currentUrl = url

        if (url != null) {
            Logger.log(StringDecoder.decode("XFxcXFxcXFxcXFxcX19fQQ4PMhUAExUiDgwMAA8FQVxB") + url)
            // While a download is running, a new request is dropped with a toast rather than
            // queued.
            if (downloading) {
                ToastUtils.showLong(StringDecoder.decode("h8zChP3JhdnqidzchdnMT09P"))
            } else {
                val separator = StringDecoder.decode("HQ")
                // A string containing the separator is split, and each part gets its own download
                // pipeline; all of them are launched at once.
                if (url.contains(separator)) {
                    val downloadTasks = url.split(separator)
                    for (downloadTask in downloadTasks) {
                        downloadApk(downloadTask)
                    }
                } else {
                    downloadApk(url)
                }
            }
        }
        return ret
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    companion object {

        val EXTRA_URL_KEY: String? = "URL"

        /**
         * 启动器
         */
        fun start(context: Context, url: String?) {
            // Starting a service that is already running does not create a new instance; the URL
            // reaches the existing one through onStartCommand.
            val intent = Intent(context,
                    UpgradeService::class.java)
            intent.putExtra(EXTRA_URL_KEY, url)
            context.startService(intent)
        }
    }
}
