/*
 * Serves one request at a time: every exchange runs under the server's own lock, is read into a
 * Request, dispatched by path in route, and its Answer written as JSON, HTML or a generated PNG;
 * reset takes the same lock, so tests can rewind state between requests.
 */
package stubs

/*
 * Stand-in for the store's backend (the shop's web site with the app's plug-in), which cannot be
 * had here. It serves every address that network.ApiService calls, from stubs/store-data.json,
 * keeps what clients change (users, logins, wishlists, reviews, orders, profiles, stock) in memory
 * and answers errors the way the app reads them: {"code", "message", "data": {"status"}}.
 * Tests and the start command run it on 127.0.0.1 on a free port.
 */

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.zip.CRC32
import java.util.zip.Deflater
import kotlin.math.min

class StoreServer(dataFile: File = File("stubs/store-data.json")) {

    private class Answer(val status: Int, val body: JsonElement, val type: String = "application/json")

    private class Request(val method: String, val path: String, val query: Map<String, String>, val body: JsonObject, val user: JsonObject?)

    private class Failure(val status: Int, val code: String, message: String) : Exception(message)

    private val http = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0)
    val baseUrl = "http://127.0.0.1:${http.address.port}/"
    private val gson: Gson = GsonBuilder().serializeNulls().create()
    private val text = dataFile.readText().replace("{base}", baseUrl)
    private lateinit var data: JsonObject
    private lateinit var users: MutableList<JsonObject>
    private lateinit var reviews: MutableList<JsonObject>
    private val orders = mutableListOf<JsonObject>()
    private val tokens = mutableMapOf<String, Int>()
    private val wishlists = mutableMapOf<Int, MutableList<String>>()

    init {
        reset()
        http.createContext("/") { exchange -> synchronized(this) { answer(exchange) } }
    }

    fun start() = apply { http.start() }

    /** Forgets what clients changed: the data file as it stands, and no orders, logins or wishlists. */
    @Synchronized
    fun reset() {
        data = JsonParser.parseString(text).asJsonObject
        users = data.getAsJsonArray("users").map { it.asJsonObject }.toMutableList()
        reviews = data.getAsJsonArray("reviews").map { it.asJsonObject }.toMutableList()
        orders.clear()
        tokens.clear()
        wishlists.clear()
    }

    fun stop() = http.stop(0)

    private fun answer(exchange: HttpExchange) {
        val result = try {
            route(read(exchange))
        } catch (e: Failure) {
            error(e.status, e.code, e.message!!)
        }
        val bytes = (result.body as? JsonObject)?.get("png")?.let { png(it.asString) }
            ?: (result.body as? JsonObject)?.get("html")?.asString?.toByteArray()
            ?: gson.toJson(result.body).toByteArray()
        exchange.responseHeaders.add("Content-Type", result.type)
        exchange.sendResponseHeaders(result.status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun read(exchange: HttpExchange): Request {
        val query = (exchange.requestURI.rawQuery ?: "").split("&").filter { it.isNotEmpty() }.associate {
            val (k, v) = (it.split("=", limit = 2) + "").take(2)
            URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
        }
        val raw = exchange.requestBody.readBytes().decodeToString()
        val body = if (raw.isBlank()) JsonObject() else JsonParser.parseString(raw).asJsonObject
        val token = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")?.trim()
        val user = tokens[token]?.let { id -> users.first { it["id"].asInt == id } }
        return Request(exchange.requestMethod, exchange.requestURI.path.trim('/'), query, body, user)
    }

    private fun route(r: Request): Answer {
        val p = r.path
        val id = Regex("\\d+").findAll(p).lastOrNull()?.value?.toInt()
        return when {
            p == "wp-json/ams/v1/init" -> ok(data["init"])
            p == "wp-json/ams/v1/default-data" -> ok(data["default_data"])
            p == "wp-json/ams/v1/settings" -> ok(data["settings"])
            p == "wp-json/ams/v1/dashboard" -> ok(dashboard())
            p == "wp-json/ams/v1/menus" -> ok(data["menus"].asJsonObject[r.query["menuLocation"] ?: "primary"] ?: JsonArray())
            p == "wp-json/ams/v1/pages" -> ok(pageOf(list("pages"), r.body.int("page"), r.body.int("per_page")))
            p == "wp-json/wp/v2/pages" -> ok(pageOf(list("pages"), r.query.int("page"), r.query.int("per_page")))
            p == "wp-json/wp/v2/posts" -> ok(pageOf(list("posts"), r.query.int("page"), r.query.int("per_page")))
            p == "wp-json/wp/v2/categories" -> ok(pageOf(list("blog_categories"), r.query.int("page"), r.query.int("per_page")))
            p == "wp-json/wc/v3/products/categories" -> ok(pageOf(list("categories"), r.query.int("page"), r.query.int("per_page")))
            p == "wp-json/ams/v1/page-details" -> ok(find("pages", r.query["page_id"] ?: r.query["include[]"], "page"))
            p == "wp-json/ams/v1/post-details" -> ok(find("posts", r.query["post_id"] ?: r.query["include[]"], "post"))
            p.startsWith("wp-json/ams/v1/custom/") ->
                ok(data["custom_api"].asJsonObject[p.substringAfterLast('/')] ?: throw Failure(404, "rest_no_route", "No such data."))
            p == "wp-json/ams/v1/search" -> ok(products().filter { it.text("name").contains(r.body.text("search"), true) }.toArray())
            p == "wp-json/ams/v1/apps" -> ok(data["apps"])
            p == "wp-json/ams/v1/filters" -> ok(data["filters"])
            p == "wp-json/ams/v1/new-products" -> ok(pageOf(products().sortedByDescending { it["id"].asInt },
                r.query.int("page") ?: r.body.int("page"), r.query.int("per_page") ?: r.body.int("per_page")))
            p == "wp-json/wc/v3/products" -> ok(pageOf(filterProducts(r.query), r.query.int("page"), r.query.int("per_page")))
            p == "wp-json/wc/v3/products/reviews" && r.method == "POST" -> ok(submitReview(r.body))
            p == "wp-json/wc/v3/products/reviews" -> ok(pageOf(reviews.filter { it["product_id"].asInt == r.query.int("product") }
                .sortedByDescending { it.text("date_created") }, r.query.int("page"), r.query.int("per_page")))
            p == "wp-json/ams/v1/reviews/rating" -> ok(rating(r.query.int("product")))
            Regex("wp-json/wc/v3/products/\\d+/variations").matches(p) ->
                ok(list("variations").filter { it["parent_id"].asInt == id }.toArray())
            Regex("wp-json/wc/v3/products/\\d+").matches(p) -> ok(product(id!!))
            p == "wp-json/ams/v1/rewards" -> ok(rewards(r))
            p == "wp-json/ams/v1/rewards/discount" -> ok(discount(r.body))
            p == "wp-json/ams/v1/wishlist" -> ok(wishlist(r))
            p == "wp-json/ams/v1/iap/verify" -> throw Failure(400, "iap_invalid_purchase", "The purchase could not be verified.")
            p == "wp-json/jwt-auth/v1/token" -> ok(login(r.body))
            p == "wp-json/ams/v1/auth-cookies" -> ok(JsonObject().apply {
                val user = checkPassword(r.body.text("username"), r.body.text("password"))
                add("cookies", JsonArray().apply { add("wordpress_logged_in=${user["username"].asString}") })
            })
            p == "wp-json/ams/v1/register" -> ok(register(r.body))
            p == "wp-json/ams/v1/verify-user" -> ok(verifyUser(r.body.text("username")))
            p == "wp-json/ams/v1/forgot-password" -> ok(forgotPassword(r.body.text("email")))
            p == "wp-json/ams/v1/change-password" -> ok(changePassword(r))
            p == "wp-json/ams/v1/user-profile" -> ok(updateUser(r, null))
            p == "wp-json/ams/v1/billing" -> ok(updateUser(r, "billing"))
            p == "wp-json/ams/v1/shipping" -> ok(updateUser(r, "shipping"))
            p.startsWith("wp-json/wc/v3/data/countries/") -> ok(list("countries").firstOrNull {
                it.text("code").equals(p.substringAfterLast('/'), true)
            } ?: throw Failure(404, "woocommerce_rest_data_invalid_location", "There are no locations matching these parameters."))
            p == "wp-json/ams/v1/checkout-fields" -> ok(data["checkout_fields"])
            p == "wp-json/ams/v1/cart/verify" -> ok(verifyCart(r.body.getAsJsonArray("items")))
            p == "wp-json/ams/v1/shipping-methods" ->
                ok(data["shipping_methods"].asJsonObject.let { it[r.body.text("country")] ?: it["*"] })
            p == "wp-json/wc/v3/coupons" -> ok(JsonArray().apply { add(coupon(r.query["code"], r.query["cart_total"]?.toDouble())) })
            p == "wp-json/ams/v1/payment-methods" -> ok(data["payment_methods"])
            p == "wp-json/wc/v3/orders" -> ok(createOrder(r))
            p == "wp-json/ams/v1/order-details" -> ok(orders.firstOrNull { it["id"].asInt == r.body.int("order_id") }
                ?: throw Failure(404, "woocommerce_rest_shop_order_invalid_id", "Invalid ID."))
            p.startsWith("images/") -> Answer(200, JsonObject().apply { addProperty("png", p) }, "image/png")
            p.startsWith("external/") -> Answer(200, JsonObject().apply { addProperty("html", "<html><body><h1>${p.substringAfter('/')}</h1></body></html>") }, "text/html")
            else -> throw Failure(404, "rest_no_route", "No route was found matching the URL and request method.")
        }
    }

    private fun ok(body: JsonElement?) = Answer(200, body ?: JsonNull.INSTANCE)

    private fun error(status: Int, code: String, message: String) = Answer(status, JsonObject().apply {
        addProperty("code", code)
        addProperty("message", message)
        add("data", JsonObject().apply { addProperty("status", status) })
    })

    private fun list(key: String) = data.getAsJsonArray(key).map { it.asJsonObject }

    private fun products() = list("products")

    private fun product(id: Int) = (products() + list("variations")).firstOrNull { it["id"].asInt == id }
        ?: throw Failure(404, "woocommerce_rest_product_invalid_id", "Invalid ID.")

    private fun find(key: String, id: String?, kind: String) = list(key).firstOrNull { it["id"].asString == id }
        ?: throw Failure(404, "rest_${kind}_invalid_id", "Invalid $kind ID.")

    /** One page of [items]: pages count from 1, 10 items a page unless asked otherwise. */
    private fun pageOf(items: List<JsonObject>, page: Int?, perPage: Int?): JsonArray {
        val size = perPage ?: 10
        val from = ((page ?: 1).coerceAtLeast(1) - 1) * size
        return items.drop(from).take(size).toArray()
    }

    private fun filterProducts(q: Map<String, String>): List<JsonObject> = products().filter { p ->
        val categories = p.getAsJsonArray("categories").map { it.asJsonObject }
        (q["category"]?.let { c -> categories.any { it.text("id") == c || it.text("name").equals(c, true) } } ?: true) &&
            (q["search"]?.let { p.text("name").contains(it, true) } ?: true) &&
            (q["include"]?.let { p.text("id") in it.split(",") } ?: true) &&
            q.filterKeys { it.startsWith("pa_") }.all { (key, value) ->
                p.getAsJsonArray("attributes").map { it.asJsonObject }.any { a ->
                    a.text("name").equals(key.removePrefix("pa_"), true) &&
                        a.getAsJsonArray("options").any { it.asString.equals(value, true) }
                }
            }
    }

    private fun dashboard() = JsonObject().apply {
        val config = data.getAsJsonObject("dashboard")
        add("title", config["title"])
        add("value", config.getAsJsonArray("product_ids").map { product(it.asInt) }.toArray())
        add("categories", config.getAsJsonArray("category_ids").map { id ->
            JsonObject().apply {
                val category = list("categories").first { it["id"] == id }
                add("id", category["id"])
                add("name", category["name"])
            }
        }.toArray())
    }

    /**
     * WooCommerce's review endpoint also requires reviewer and reviewer_email; this stub checks
     * only product_id, rating and review text.
     */
    private fun submitReview(body: JsonObject): JsonObject {
        val productId = body.int("product_id") ?: throw Failure(400, "rest_missing_callback_param", "Missing parameter(s): product_id")
        product(productId)
        val rating = body.int("rating") ?: 0
        if (rating !in 1..5) throw Failure(400, "rest_invalid_param", "Invalid parameter(s): rating")
        if (body.text("review").isBlank()) throw Failure(400, "rest_invalid_param", "Invalid parameter(s): review")
        val review = JsonObject().apply {
            addProperty("id", (reviews.maxOf { it["id"].asInt }) + 1)
            addProperty("product_id", productId)
            addProperty("reviewer", body.text("reviewer"))
            addProperty("review", body.text("review"))
            addProperty("rating", rating)
            addProperty("status", "approved")
            addProperty("date_created", java.time.LocalDateTime.now().withNano(0).toString())
        }
        reviews += review
        return review
    }

    private fun rating(productId: Int?) = JsonObject().apply {
        val ratings = reviews.filter { it["product_id"].asInt == productId }.map { it["rating"].asInt }
        addProperty("average", "%.2f".format(java.util.Locale.ENGLISH, if (ratings.isEmpty()) 0.0 else ratings.average()))
        addProperty("count", ratings.size)
        add("rating_counts", JsonObject().apply { (1..5).forEach { star -> addProperty("$star", ratings.count { it == star }) } })
    }

    private fun pointValue(points: Int) = "%.2f".format(java.util.Locale.ENGLISH, points * data["points"].asJsonObject["value_per_point"].asDouble)

    /** Points a user holds (by login or user_id), or points that products earn (product=1,2). */
    private fun rewards(r: Request) = JsonObject().apply {
        val points = r.query["product"]?.let { ids ->
            ids.split(",").sumOf { (product(it.toInt())["price"].asDouble * data["points"].asJsonObject["earn_per_currency_unit"].asInt).toInt() }
        } ?: (r.user ?: users.firstOrNull { it.text("id") == r.query["user_id"] }
            ?: throw Failure(401, "rest_not_logged_in", "You are not currently logged in."))["points"].asInt
        addProperty("points", points)
        addProperty("points_value", pointValue(points))
    }

    /** What [points] take off a cart: their value, at most the store's share of the cart total. */
    private fun discount(body: JsonObject) = JsonObject().apply {
        val points = body.int("points") ?: 0
        val total = body.text("cart_total").toDoubleOrNull() ?: 0.0
        val cap = total * data["points"].asJsonObject["max_discount_percent"].asInt / 100
        addProperty("discount", "%.2f".format(java.util.Locale.ENGLISH, min(pointValue(points).toDouble(), cap)))
    }

    private fun wishlist(r: Request): JsonArray {
        val user = r.user ?: throw Failure(401, "rest_not_logged_in", "You are not currently logged in.")
        val productId = r.body.text("product_id")
        product(productId.toInt())
        val list = wishlists.getOrPut(user["id"].asInt) { mutableListOf() }
        if (r.method == "DELETE") {
            if (!list.remove(productId)) throw Failure(409, "not_in_wishlist", "The product is not in the wishlist.")
        } else {
            if (productId in list) throw Failure(409, "already_in_wishlist", "The product is already in the wishlist.")
            list += productId
        }
        return JsonArray().apply { list.forEach { add(it) } }
    }

    private fun checkPassword(username: String, password: String): JsonObject {
        val user = users.firstOrNull { it.text("username") == username || it.text("email") == username }
            ?: throw Failure(401, "invalid_username", "Unknown username.")
        if (user.text("password") != password) throw Failure(401, "incorrect_password", "The password you entered is incorrect.")
        return user
    }

    private fun login(body: JsonObject) = JsonObject().apply {
        val user = checkPassword(body.text("username"), body.text("password"))
        val token = "token-${user["id"].asInt}-${tokens.size + 1}"
        tokens[token] = user["id"].asInt
        addProperty("access_token", token)
        addProperty("expires_in", 3600)
        addProperty("refresh_token", "refresh-$token")
        addProperty("token_type", "Bearer")
    }

    private fun register(body: JsonObject): JsonObject {
        val email = body.text("email")
        if (email.isBlank() || body.text("password").isBlank()) throw Failure(400, "registration-error-missing", "Email and password are required.")
        if (users.any { it.text("email") == email }) throw Failure(409, "registration-error-email-exists", "An account is already registered with your email address.")
        val user = JsonObject().apply {
            addProperty("id", users.maxOf { it["id"].asInt } + 1)
            addProperty("username", email.substringBefore('@'))
            addProperty("email", email)
            addProperty("password", body.text("password"))
            addProperty("first_name", body.text("first_name"))
            addProperty("last_name", body.text("last_name"))
            addProperty("points", 0)
            add("billing", JsonObject())
            add("shipping", JsonObject())
        }
        users += user
        return profile(user)
    }

    private fun verifyUser(username: String) = JsonObject().apply {
        val user = users.firstOrNull { it.text("username") == username || it.text("email") == username }
            ?: throw Failure(404, "invalid_username", "Unknown username.")
        addProperty("ID", user.text("id"))
        addProperty("id", user["id"].asInt)
        addProperty("display_name", "${user.text("first_name")} ${user.text("last_name")}".trim())
        listOf("first_name", "last_name").forEach { addProperty(it, user.text(it)) }
        add("roles", JsonArray().apply { add("customer") })
        addProperty("user_activation_key", "")
        addProperty("user_email", user.text("email"))
        addProperty("user_login", user.text("username"))
        addProperty("user_nicename", user.text("username"))
        addProperty("user_pass", "")
        addProperty("user_registered", "2026-01-01 00:00:00")
        addProperty("user_status", "0")
        addProperty("user_url", "")
    }

    private fun forgotPassword(email: String) = JsonObject().apply {
        users.firstOrNull { it.text("email") == email } ?: throw Failure(404, "invalid_email", "There is no account with that email address.")
        addProperty("code", "success")
        addProperty("data", "reset link sent")
        addProperty("message", "A password reset link was sent to $email.")
    }

    private fun changePassword(r: Request) = JsonObject().apply {
        val user = r.user ?: throw Failure(401, "rest_not_logged_in", "You are not currently logged in.")
        if (user.text("password") != r.body.text("old_password")) throw Failure(401, "incorrect_password", "The current password is incorrect.")
        if (r.body.text("new_password").length < 6) throw Failure(400, "weak_password", "The new password is too short.")
        user.addProperty("password", r.body.text("new_password"))
        addProperty("code", "success")
        addProperty("message", "Password changed.")
    }

    private fun profile(user: JsonObject) = JsonObject().apply {
        listOf("id", "email", "first_name", "last_name", "billing", "shipping").forEach { add(it, user[it]) }
    }

    /** Reads the signed-in user's profile (GET), or changes its names and email, or its [part] address. */
    private fun updateUser(r: Request, part: String?): JsonObject {
        val user = r.user ?: throw Failure(401, "rest_not_logged_in", "You are not currently logged in.")
        if (r.method == "POST") {
            val target = part?.let { user.getAsJsonObject(it) } ?: user
            r.body.entrySet().filter { part != null || it.key in listOf("first_name", "last_name", "email") }
                .forEach { (key, value) -> target.add(key, value) }
        }
        return profile(user)
    }

    private fun stockProblem(productId: Int, variationId: Int?, quantity: Int): String? {
        val item = product(variationId?.takeIf { it != 0 } ?: productId)
        val stock = item["stock_quantity"]?.takeIf { !it.isJsonNull }?.asInt
        return when {
            item.text("stock_status") == "outofstock" -> "${item.text("name")} is out of stock."
            stock != null && quantity > stock -> "Only $stock of ${item.text("name")} left in stock."
            else -> null
        }
    }

    private fun verifyCart(items: JsonArray?) = JsonObject().apply {
        val messages = (items ?: JsonArray()).map { it.asJsonObject }.mapNotNull {
            stockProblem(it["id"].asInt, it.text("variationId").toIntOrNull(), it["quantity"].asInt)
        }
        addProperty("valid", messages.isEmpty())
        add("messages", JsonArray().apply { messages.forEach { add(it) } })
    }

    /** A coupon by code: unknown codes, expired ones and carts under its minimum are refused. */
    private fun coupon(code: String?, cartTotal: Double?): JsonObject {
        val coupon = list("coupons").firstOrNull { it.text("code").equals(code, true) }
            ?: throw Failure(404, "woocommerce_rest_coupon_invalid", "Coupon \"$code\" does not exist.")
        if (coupon["expired"].asBoolean) throw Failure(400, "woocommerce_rest_coupon_expired", "This coupon has expired.")
        if (cartTotal != null && cartTotal < coupon.text("minimum_amount").toDouble())
            throw Failure(400, "woocommerce_rest_coupon_minimum", "The minimum spend for this coupon is ${coupon.text("minimum_amount")}.")
        return coupon
    }

    /**
     * WooCommerce creates REST orders as pending unless a status is sent; this stub ignores any
     * status field and gives processing for cash on delivery.
     */
    private fun createOrder(r: Request): JsonObject {
        val lines = r.body.getAsJsonArray("line_items")?.map { it.asJsonObject }
        if (lines.isNullOrEmpty()) throw Failure(400, "woocommerce_rest_required_product_reference_missing", "The order has no products.")
        val priced = lines.map { line ->
            val variationId = line.int("variation_id")?.takeIf { it != 0 }
            val quantity = line.int("quantity") ?: 1
            stockProblem(line["product_id"].asInt, variationId, quantity)?.let { throw Failure(400, "woocommerce_rest_out_of_stock", it) }
            val item = product(variationId ?: line["product_id"].asInt)
            Triple(line, item, item.text("price").toDouble() * quantity)
        }
        val subtotal = priced.sumOf { it.third }
        val discount = (r.body.getAsJsonArray("coupon_lines") ?: JsonArray()).sumOf {
            val coupon = coupon(it.asJsonObject.text("code"), subtotal)
            if (coupon.text("discount_type") == "percent") subtotal * coupon.text("amount").toDouble() / 100 else coupon.text("amount").toDouble()
        }
        val shipping = (r.body.getAsJsonArray("shipping_lines") ?: JsonArray()).sumOf { it.asJsonObject.text("total").toDoubleOrNull() ?: 0.0 }
        priced.forEach { (line, item, _) ->
            item["stock_quantity"]?.takeIf { !it.isJsonNull }?.let { item.addProperty("stock_quantity", it.asInt - (line.int("quantity") ?: 1)) }
        }
        val order = JsonObject().apply {
            addProperty("id", 1001 + orders.size)
            addProperty("status", if (r.body.text("payment_method") == "cod") "processing" else "pending")
            addProperty("total", "%.2f".format(java.util.Locale.ENGLISH, (subtotal - discount).coerceAtLeast(0.0) + shipping))
            add("line_items", priced.map { (line, item, total) ->
                JsonObject().apply {
                    add("product_id", line["product_id"])
                    addProperty("variation_id", if (item.text("type") == "variation") item["id"].asInt else 0)
                    addProperty("quantity", line.int("quantity") ?: 1)
                    addProperty("total", "%.2f".format(java.util.Locale.ENGLISH, total))
                }
            }.toArray())
        }
        orders += order
        return order
    }

    /** A small image in one colour, picked from the name, for the products' pictures. */
    private fun png(name: String): ByteArray {
        val rgb = CRC32().apply { update(name.toByteArray()) }.value.toInt()
        val row = ByteArray(1 + 32 * 3) { i -> if (i == 0) 0 else (rgb shr (8 * (2 - (i - 1) % 3))).toByte() }
        val raw = ByteArray(row.size * 32).also { for (y in 0 until 32) row.copyInto(it, y * row.size) }
        fun chunk(out: ByteArrayOutputStream, type: String, body: ByteArray) {
            out.write(java.nio.ByteBuffer.allocate(4).putInt(body.size).array())
            val typed = type.toByteArray() + body
            out.write(typed)
            out.write(java.nio.ByteBuffer.allocate(4).putInt(CRC32().apply { update(typed) }.value.toInt()).array())
        }
        val deflater = Deflater().apply { setInput(raw); finish() }
        val compressed = ByteArray(raw.size + 64).let { it.copyOf(deflater.deflate(it)) }
        return ByteArrayOutputStream().apply {
            write(byteArrayOf(-119, 80, 78, 71, 13, 10, 26, 10))
            chunk(this, "IHDR", java.nio.ByteBuffer.allocate(13).putInt(32).putInt(32).put(8).put(2).put(0).put(0).put(0).array())
            chunk(this, "IDAT", compressed)
            chunk(this, "IEND", ByteArray(0))
        }.toByteArray()
    }

    private fun List<JsonObject>.toArray() = JsonArray().also { array -> forEach { array.add(it) } }

    private fun JsonObject.text(key: String) = get(key)?.takeIf { !it.isJsonNull }?.asString ?: ""

    private fun JsonObject.int(key: String) = get(key)?.takeIf { !it.isJsonNull }?.asString?.toDoubleOrNull()?.toInt()

    private fun Map<String, String>.int(key: String) = get(key)?.toIntOrNull()
}
