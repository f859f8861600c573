/*
 * Wraps a protobuf Message2 builder so fields are set through plain methods and the message is
 * built at the end. Every setter forwards to the same builder, so calls accumulate until build.
 */
package unnamed

import com.google.protobuf.dihxDycw
import com.google.protobuf.oHe59

/**
 * proto 消息 Builder 的 DSL 封装
 */
class ProtoDsl private constructor(@JvmField val builder: ProtoDefs.Message2.Builder) {
    
    companion object Dsl {
        
        /**
         * The only way to construct an instance, since the constructor is private; the builder is
         * stored as given.
         */
        fun create(builder: ProtoDefs.Message2.Builder): ProtoDsl {
            return ProtoDsl(builder)
        }
        
    }
    
    fun build(): ProtoDefs.Message2 = builder.build()
    
    fun setEvent(value: ProtoEvent) { builder.setEvent(value) }
    fun setHeader(value: oHe59) { builder.setHeader(value) }
    fun setHeaders(value: oHe59) { builder.setHeaders(value) }
    fun setPayload(value: dihxDycw) { builder.setPayload(value) }
    fun setRequest(value: ProtoRequest) { builder.setRequest(value) }
    fun setResponse(value: ProtoResponse) { builder.setResponse(value) }
    fun setTrace(value: ProtoTrace) { builder.setTrace(value) }
    
}
