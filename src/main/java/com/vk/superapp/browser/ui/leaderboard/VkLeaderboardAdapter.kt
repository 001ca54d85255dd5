/*
 * Builds the rows of a leaderboard list from one WebLeaderboardData. There is a header with the
 * app title, its icon and the user's own result, then one row per leaderboard entry, then a last
 * row that invites friends. getItemViewType maps each position to view type 0, 1 or 2, and
 * onCreateViewHolder builds the matching holder. onBindViewHolder fills the header and player rows
 * from the data, while the invite row gets all its content when its holder is created. Holders
 * that show images replace a placeholder view with an image controller's view when they are
 * created, and load URLs into that controller on bind.
 */
package com.vk.superapp.browser.ui.leaderboard

import android.content.res.ColorStateList
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.my.mygamesapp.R
import com.vk.core.extensions.resolveColor
import com.vk.core.extensions.getQuantityString
import com.vk.core.extensions.setGone
import com.vk.core.ui.image.VKImageController
import com.vk.core.ui.themes.VKPlaceholderView
import com.vk.core.util.Screen
import com.vk.dto.common.id.UserId
import com.vk.superapp.api.dto.app.WebLeaderboardData
import java.text.DecimalFormat
import app.superapp.bridge.DefaultVkConnectAuthBridge
import app.superapp.bridge.ServiceLocator
import app.browser.leaderboard.listeners.LeaderboardRetryClickListener
import app.browser.leaderboard.listeners.LeaderboardUserClickListener

internal class VkLeaderboardAdapter(
    private val leaderboardData: WebLeaderboardData,
    private val inviteFriendsClickListener: () -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Entries are read once, at construction. The player row at position p shows index p - 1 of
     * this list.
     */
    private val leaderboardList = leaderboardData.leaderboards

    /**
     * One header row and one invite row surround the entries. Three entries give 5 items, and an
     * empty list gives 2: the header and the invite row.
     */
    override fun getItemCount() = leaderboardList.size + 2

    /**
     * Position 0 is tested first. With an empty list, position 1 is the last item, so it becomes
     * the invite row and no missing entry is read.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> 0 // Header
            itemCount - 1 -> 2 // Invite friends
            else -> 1 // User leaderboard
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            // Leaderboard type 1 shows a level, and types 0 and 2 show points with the plural
            // picked by userScore. Any other type leaves the subtitle empty.
            0 -> {
                holder as VkLeaderboardAdapter.HeaderViewHolder
                holder.titleView.text = leaderboardData.app.title
                val type = leaderboardData.app.leaderboardType
                val userScore = leaderboardData.userScore
                holder.subtitleView.text = when {
                    type == 1 -> { // Levels
                        // A score of zero gets its own zero-level string instead of the formatted
                        // reached-level message.
                        if (userScore != 0) {
                            Html.fromHtml(
                                    holder.context.getString(
                                            R.string.vk_htmlgame_leaderboard_you_reached_level_x,
                                            HeaderViewHolder.formatter.value.format(userScore.toLong())
                                    )
                            )
                        } else {
                            holder.context.getString(R.string.vk_game_zero_level)
                        }
                    }
                    type == 0 || type == 2 -> { // Points
                        // userScore picks the plural and is also the inserted value, formatted
                        // with spaces between digit groups.
                        Html.fromHtml(
                                holder.context.resources.getQuantityString(
                                        R.plurals.vk_htmlgame_leaderboard_you_got_points,
                                        userScore,
                                        HeaderViewHolder.formatter.value.format(userScore.toLong())
                                )
                        )
                    }
                    else -> ""
                }
                // Loads the app photo size picked for 72dp into the controller whose view replaced
                // the header placeholder in init.
                holder.iconController.load(
                        leaderboardData.app.photo.getSize(Screen.dp(72))!!.url,
                        holder.iconParams
                )
            }

            1 -> {
                holder as VkLeaderboardAdapter.PlayerViewHolder
                // Subtracting one skips the header, so position 1 shows the first entry.
                val user = leaderboardList[position - 1]
                // This is stored before the isMe check below, which compares against the holder's
                // id.
                holder.userId = user.userId
                user.user?.also {
                    // The avatar loads only when a size for 48dp exists and has a URL.
                    val size = it.photo.findSize(Screen.dp(48))
                    if (size != null) {
                        val url = size.url
                        if (url != null) {
                            holder.imageController.load(url, holder.imageParams)
                        }
                    }
                    // The row is the signed-in user's when the auth bridge's userId equals this
                    // entry's id. Such rows use the accent color for both name and score.
                    val isMe = (ServiceLocator.getAuthBridge() as DefaultVkConnectAuthBridge).auth.userId == holder.userId
                    holder.nameView.text = it.fullName
                    holder.nameView.setTextColor(if (isMe) {
                        holder.context.resolveColor(R.attr.vk_accent)
                    } else {
                        holder.context.resolveColor(R.attr.vk_text_primary)
                    })
                    // Points games always show points. In a level game, a zero score shows the
                    // zero-level string only for the signed-in user, and other users with zero get
                    // the level plural.
                    holder.pointsView.text = when {
                        user.isPointsGame -> {
                            holder.context.getQuantityString(
                                    R.plurals.vk_games_points,
                                    user.score
                            )
                        }
                        user.score == 0 && isMe -> {
                            holder.context.getString(R.string.vk_game_zero_level)
                        }
                        else -> {
                            holder.context.getQuantityString(
                                    R.plurals.vk_games_level,
                                    user.score
                            )
                        }
                    }
                    holder.pointsView.setTextColor(if (isMe) {
                        holder.context.resolveColor(R.attr.vk_accent)
                    } else {
                        holder.context.resolveColor(R.attr.vk_text_secondary)
                    })
                    // Place badges appear only when there are more than three entries and the
                    // place is 1 to 3. With 5 entries, place 2 shows "2" on the second-place
                    // background; with 3 entries, no badge is shown. listSize is the entry count
                    // that was fixed when the holder was created.
                    if (holder.listSize > 3 && user.place in 1..3) {
                        holder.placeView.visibility = View.VISIBLE
                        holder.placeView.text = user.place.toString()
                        when (user.place) {
                            1 -> holder.placeView.setBackgroundResource(R.drawable.vk_html5_game_bg_leaderboard_1st)
                            2 -> holder.placeView.setBackgroundResource(R.drawable.vk_html5_game_bg_leaderboard_2nd)
                            3 -> holder.placeView.setBackgroundResource(R.drawable.vk_html5_game_bg_leaderboard_3rd)
                        }
                    } else {
                        // The badge is hidden explicitly because a recycled holder may still show
                        // one from an earlier entry.
                        holder.placeView.visibility = View.GONE
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // These view types match getItemViewType, and any other value throws.
        return when (viewType) {
            0 -> VkLeaderboardAdapter.HeaderViewHolder(parent)
            1 -> VkLeaderboardAdapter.PlayerViewHolder(
                    parent,
                    leaderboardList.size
            )
            2 -> VkLeaderboardAdapter.InviteViewHolder(parent, inviteFriendsClickListener)
            else -> throw IllegalArgumentException("Unknown view type: $viewType")
        }
    }

    class HeaderViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                    R.layout.vk_html5_game_leaderboard_header,
                    parent,
                    false
            )
    ) {
        companion object {
            /**
             * One formatter is shared by all headers and built on first use. The symbols are read,
             * changed and set back because DecimalFormat hands out a copy of its symbols. With
             * three-digit grouping, 1234567 becomes 1 234 567.
             */
            val formatter = lazy {
                DecimalFormat().apply {
                    val v = decimalFormatSymbols
                    v.groupingSeparator = ' '
                    decimalFormatSymbols = v
                }
            }
        }

        val context = itemView.context
        val titleView = itemView.findViewById<TextView>(R.id.leaderboard_header_title)
        val subtitleView = itemView.findViewById<TextView>(R.id.leaderboard_header_subtitle)
        /**
         * Each header gets its own controller, and init puts the controller's view where the
         * placeholder was so later loads appear in the layout.
         */
        val iconController = ServiceLocator.getImageBridge().getFactory().create(context)
        val iconParams = VKImageController.ImageParams(
                cornerRadius = 32f
        )

        init {
            itemView.findViewById<VKPlaceholderView>(R.id.leaderboard_header_icon)
                    .replaceWith(iconController.view)
        }
    }

    /**
     * Player rows and the invite row inflate the same item layout and share these view lookups.
     */
    abstract class BaseLeaderboardViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                    R.layout.vk_html5_game_leaderboard_item,
                    parent,
                    false
            )
    ) {
        val context =
                itemView.context
        val nameView =
                itemView.findViewById<TextView>(R.id.leaderboard_item_name)
        val pointsView =
                itemView.findViewById<TextView>(R.id.leaderboard_item_points)
        val placeView =
                itemView.findViewById<TextView>(R.id.leaderboard_item_place)
        val photoView =
                itemView.findViewById<VKPlaceholderView>(R.id.leaderboard_item_user_photo)
    }

    class PlayerViewHolder(parent: ViewGroup, val listSize: Int) :
            BaseLeaderboardViewHolder(parent) {
        /**
         * Each holder creates its own controller, whose view replaces photoView in init, and
         * binding loads the avatar into it.
         */
        val imageController = ServiceLocator.getImageBridge().getFactory().create(context)
        val imageParams = VKImageController.ImageParams(isCircle = true)
        /**
         * The id stays DEFAULT until onBindViewHolder assigns an entry's id.
         */
        var userId: UserId = UserId.DEFAULT

        init {
            photoView.replaceWith(imageController.view)
            // The click listener receives the holder itself.
            itemView.setOnClickListener(
                    LeaderboardUserClickListener(
                            this
                    )
            )
        }
    }

    /**
     * onBindViewHolder has no branch for view type 2, so all content for this row is set once
     * here.
     */
    class InviteViewHolder(
        parent: ViewGroup,
        val inviteFriendsClickListener: () -> Unit
    ) : BaseLeaderboardViewHolder(parent) {
        init {
            nameView.setText(R.string.vk_games_invite_friends)
            pointsView.setText(R.string.vk_games_to_compete_together)
            placeView.setGone()

            // The placeholder becomes an oval with the add icon, tinted with the primary button
            // background and foreground colors.
            val placeholderContent = ImageView(context).apply {
                scaleType = ImageView.ScaleType.CENTER_INSIDE
                background = ShapeDrawable(OvalShape())
                backgroundTintList =
                        ColorStateList.valueOf(context.resolveColor(R.attr.vk_button_primary_background))
                setImageResource(R.drawable.vk_icon_add_24)
                imageTintList =
                        ColorStateList.valueOf(context.resolveColor(R.attr.vk_button_primary_foreground))
            }
            photoView.replaceWith(placeholderContent)

            // layoutParams is non-null here because inflate was given the parent, which supplies
            // params even without attaching. The row is fixed at 72dp high with 8dp of bottom
            // padding.
            itemView.layoutParams.height = Screen.dp(72)
            itemView.setPadding(0, 0, 0, Screen.dp(8))

            itemView.setOnClickListener(
                    LeaderboardRetryClickListener(
                            this
                )
            )
        }
    }
}
