// Stand-in for the ride-hailing platform's servers: a manual run. Starts the local backend on
// 127.0.0.1 (port from the first argument or -Dlornetix.backend.port, else any free port), lets
// the passenger stand-in pay and rate by itself, prints the addresses and waits.
package backend

fun main(args: Array<String>) {
    Backend.verbose = true
    Backend.autoPassenger = true
    Backend.start(args.firstOrNull()?.toIntOrNull() ?: Integer.getInteger("lornetix.backend.port", 0))
    val (phone, password) = Backend.defaultAccount
    println("backend  ${Backend.url}")
    println("gate     ${Backend.gateUrl}")
    println("seed     ${Backend.seedFile().absolutePath}")
    println("driver   $phone / $password")
    println("controls ${Backend.url}control/<name>?...  createOrderNear(lat,lng,orderType,pretype,usertype), assignOrder(orderId),")
    println("         scanOrder, passengerCancel(orderId), passengerPay(orderId), passengerRate(orderId,score), joinHitch(itineraryId),")
    println("         reviewCertification(approved), expireTokens, revokeRefreshTokens, sms(phone), orders, reset")
    Thread.currentThread().join()
}
