/*
 * Holds an article identified by owner and article id. Equality and hash use only those two
 * values, so articles that differ in title, text or any other argument compare equal.
 */
package app.launch.image

import com.vk.superapp.api.dto.app.WebPhoto
import com.vk.superapp.api.dto.article.WebArticleDonut

open class WebArticle(
    @get:JvmName("getOwnerId")
    val ownerId: Int,
    @get:JvmName("getArticleId")
    val articleId: Int,
    accessKey: String?,
    timestamp: Long,
    title: String?,
    subtitle: String?,
    parser: PhotoSizeParser?,
    image: String?,
    url: String?,
    text: String?,
    photo: WebPhoto?,
    size: Int,
    isFree: Boolean,
    isPublished: Boolean,
    isLiked: Boolean,
    donut: WebArticleDonut?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The class must match exactly, so an instance of a subclass never equals a plain
        // WebArticle.
        if (WebArticle::class.java != other?.javaClass) return false
        other as WebArticle
        if (ownerId != other.ownerId) return false
        return articleId == other.articleId
    }

    override fun hashCode(): Int {
        // For example, owner 2 and article 5 give 2 * 31 + 5 = 67, and large ids wrap on Int
        // overflow.
        return ownerId * 31 + articleId
    }

    companion object {

        @JvmField
        val EMPTY: WebArticle? = null

        init {
            // Article link pattern; the compiled result is not kept
            Regex("^https?://[a-z0-9.-]*(vk|vkontakte).(com|ru|me)/(@-?[a-z0-9._]+)-([a-zA-Z0-9=\\-_&]+.*)$")
        }
    }
}
