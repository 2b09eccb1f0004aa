// Stand-in for the SMS gateway the platform sends login codes through: it "delivers" a text by
// logging it and keeping it in an outbox that tests and the manual run can read.
package backend

import java.util.concurrent.CopyOnWriteArrayList

object SmsGateway {

    class Sms(val phone: String, val text: String, val time: Long)

    val outbox = CopyOnWriteArrayList<Sms>()

    fun send(phone: String, text: String) {
        outbox += Sms(phone, text, System.currentTimeMillis())
        println("[sms] to $phone: $text")
    }

    /** the last 6-digit code sent to [phone], or null */
    fun lastCode(phone: String): String? =
        outbox.lastOrNull { it.phone == phone }?.let { Regex("\\d{6}").find(it.text)?.value }
}
