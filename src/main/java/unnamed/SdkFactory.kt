/*
 * Starts the SDK and builds coded errors. initialize runs a fixed sequence of component
 * initializers with the given context, then registers an activity lifecycle callback on the
 * application. The create helpers build ErrorCode values that pair a message with one of the
 * numeric codes defined here. Each specific helper delegates to createCodedError.
 */
package unnamed

import android.app.Application
import android.content.Context
import defpackage.SdkStartup
import okhttp3.internal.connection.e
import okhttp3.internal.connection.i
import okhttp3.internal.connection.o
import okhttp3.internal.connection.u

object SdkFactory {
    
    /**
     * Codes are passed as-is into ErrorCode by the create helpers below.
     */
    const val ERROR_AUTHENTICATION_FAILED = 112
    const val ERROR_CANCELLED = 217
    const val ERROR_NETWORK_ERROR = 216
    const val ERROR_OPERATION_RETRY = 113
    const val ERROR_PAYMENT_ERROR = 219
    const val ERROR_TIMEOUT = 513
    const val ERROR_TOO_MANY_REQUESTS = 511
    const val ERROR_UNKNOWN = 512
    
    // --- pub ----
    
    /**
     * 初始化各组件，并注册 Activity 生命周期回调
     */
    fun initialize(context: Context) {
        // The initializers run in this exact sequence, each with the same context.
        SdkStartup.start(context)
        i.a.a(context)
        ConfigManager.init(context)
        DeviceInfoCache.initialize(context)
        TraceContextHolder.init(context)
        u.a.a(context)
        // The cast throws ClassCastException if applicationContext is not an Application.
        val app = context.applicationContext as Application
        val lifecycleCallbacks = o(context)
        app.registerActivityLifecycleCallbacks(lifecycleCallbacks)
        e.a.e()
    }
    
    fun createAuthError(
        message: String
    ): ErrorCode {
        return createCodedError(ERROR_AUTHENTICATION_FAILED, message)
    }
    
    
    fun createCancelError(
        message: String
    ): ErrorCode {
        return createCodedError(ERROR_CANCELLED, message)
    }
    
    /**
     * Any integer is accepted; it is not checked against the constants above.
     */
    fun createCodedError(
        code: Int,
        message: String
    ): ErrorCode {
        // Note the argument order here: message first, then code.
        return ErrorCode(
            message,
            code
        )
    }
    
    fun createLimitError(
        message: String
    ): ErrorCode {
        return createCodedError(ERROR_TOO_MANY_REQUESTS, message)
    }
    
    fun createNetworkError(
        message: String
    ): ErrorCode {
        return createCodedError(ERROR_NETWORK_ERROR, message)
    }
    
    fun createPaymentError(
        message: String
    ): ErrorCode {
        return createCodedError(ERROR_PAYMENT_ERROR, message)
    }
    
    fun createRetryError(
        message: String
    ): ErrorCode {
        return createCodedError(ERROR_OPERATION_RETRY, message)
    }
    
    fun createTimeoutError(
        message: String
    ): ErrorCode {
        return createCodedError(ERROR_TIMEOUT, message)
    }
    
    fun createUnknownError(
        message: String
    ): ErrorCode {
        return createCodedError(ERROR_UNKNOWN, message)
    }
    
    
}
