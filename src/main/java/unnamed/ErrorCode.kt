package unnamed

import org.json.JSONObject

typealias EventRecord = ErrorCode

/** An analytics record: a name, a kind code and fields; commit() hands it to the event sink. */
open class ErrorCode(private val eventName: String, val code: Int) {
    private val fields = JSONObject()

    fun getEventName(): String = eventName

    fun closeKeyCheck(): ErrorCode = this

    fun put(key: String, value: Any?): ErrorCode {
        fields.put(key, value)
        return this
    }

    fun putEbKey1(value: String): ErrorCode = put("eb_key1", value)

    fun commit() {
        Logger.log("Event", "$eventName $fields")
        EventHub.activeProvider?.sendEvent(eventName, code, fields.toString())
    }
}
