/*
 * Uploads content to an object store, either from a file path, a File or a byte array, through one
 * ObsClient that uses the app's API base URL and path-style addressing. Each upload overload
 * builds a PutObjectRequest for the given bucket and key, sets the body and a progress bridge, and
 * hands the request to the shared client. Creating an instance registers it with the given
 * lifecycle. The client is closed when ON_DESTROY arrives, so uploads must finish before then.
 */
package com.lornetix.util

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.obs.services.ObsClient
import com.obs.services.model.ProgressListener
import com.obs.services.model.ProgressStatus
import com.obs.services.model.PutObjectRequest
import com.obs.services.model.PutObjectResult
import java.io.ByteArrayInputStream
import java.io.File
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.runOnUiThread

class ObsManager(
    var context: Context,
    var lifecycle: Lifecycle
): LifecycleObserver{

    /**
     * Registering here means onDestroy is called when the lifecycle reaches ON_DESTROY. No extra
     * setup call is needed after construction.
     */
    init {
        lifecycle.addObserver(this)
    }

    // The object store is the backend stand-in's (path-style PUT /<bucket>/<key>), not a cloud host.
    private val endPoint = com.lornetix.ApiService.BASE_URL.trimEnd('/')
    private val ak = "YOUR_ACCESS_KEY"
    private val sk = "YOUR_SECRET_KEY"

    /**
     * Built once per instance and shared by all three upload overloads until onDestroy closes it.
     */
    private var obsClient: ObsClient = ObsClient(ak, sk, com.obs.services.ObsConfiguration().apply {
        endPoint = this@ObsManager.endPoint
        isPathStyle = true
    })

    suspend fun upload(name: String,path: String, bucket: String, progressListener: ((progressStatus: ProgressStatus)->Unit)? = null): PutObjectResult {
        val request = PutObjectRequest(bucket, name)
        request.file = File(path)
        // Each SDK progress status is posted to the main thread, so the callback can update views.
        // With no callback given, a listener is still installed and does nothing.
        request.progressListener = ProgressListener{
            context.runOnUiThread {
                progressListener?.invoke(it)
            }
        }
        // The SDK's result for the finished request is returned unchanged.
        return obsClient.putObject(request)
    }

    suspend fun upload(name: String,file: File, bucket: String, progressListener: ((progressStatus: ProgressStatus)->Unit)? = null): PutObjectResult {
        val request = PutObjectRequest(bucket, name)
        request.file = file
        request.progressListener = ProgressListener{
            context.runOnUiThread {
                progressListener?.invoke(it)
            }
        }
        return obsClient.putObject(request)
    }

    suspend fun upload(name: String,byteArray: ByteArray, bucket: String, progressListener: ((progressStatus: ProgressStatus)->Unit)? = null): PutObjectResult {
        val request = PutObjectRequest(bucket, name)
        // The body comes from memory, not from a file, so nothing is read from disk.
        request.input = ByteArrayInputStream(byteArray)
        request.progressListener = ProgressListener{
            context.runOnUiThread {
                progressListener?.invoke(it)
            }
        }
        return obsClient.putObject(request)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy(){
        // close runs on a background thread through doAsync, so shutting down the client does not
        // block the main thread.
        doAsync {
            obsClient.close()
        }
    }

    /**
     * The bucket names are declared var, so any code can reassign them before they are passed as
     * the bucket argument.
     */
    companion object{
        var NAME_AUDIO_PRIVATE = "lepin-record-private"
        var NAME_IMAGE_PRIVATE = "lepin-image-private"
        var NAME_IMAGE_PUBLIC = "lepin-image-public"
    }
}
