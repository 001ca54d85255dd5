/*
 * Builds an EnhancedVectorDrawable from the "drawable" attribute of an animated vector XML
 * element, and checks whether an animator animates "pathData". ParsedResource bundles a drawable
 * with its animators and each animator's target name, and the companion object holds a ValueCache
 * of such bundles shared by all instances.
 */
package com.vk.utils.vectordrawable.internal

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.Resources
import android.content.res.XmlResourceParser
import android.util.ArrayMap
import app.drawable.anim.xml.ValueCache
import com.vk.utils.vectordrawable.EnhancedVectorDrawable

/**
 * Parses animated vector drawable XML resources into an [EnhancedVectorDrawable]
 * and the animators that target it.
 */
internal class AnimatedVectorDrawableParser(
    private val context: Context,
    theme: Resources.Theme?,
    themeAttrsRes: Int
) {

    val resources: Resources = context.resources

    /**
     * Scans the current element's attributes for "drawable"; a nonzero resource id yields the
     * drawable, while a zero id or no such attribute throws IllegalStateException.
     */
    fun inflateDrawable(parser: XmlResourceParser): EnhancedVectorDrawable {
        val attributeCount = parser.attributeCount
        if (attributeCount > 0) {
            for (i in 0 until attributeCount) {
                val name = parser.getAttributeName(i)
                if (name == "drawable") {
                    val vectorRes = parser.getAttributeResourceValue(i, 0)
                    if (vectorRes != 0) {
                        return EnhancedVectorDrawable(resources, vectorRes)
                    }
                    // Only the first "drawable" attribute is considered.
                    break
                }
            }
        }
        throw IllegalStateException()
    }

    /**
     * True when the animator, or a direct child of an AnimatorSet, is an ObjectAnimator on
     * "pathData"; sets nested deeper are not searched.
     */
    private fun shouldParseManually(animator: Animator): Boolean {
        fun isPathDataAnimator(animator: Animator) = animator is ObjectAnimator && animator.propertyName == "pathData"

        return if (animator is AnimatorSet) {
            animator.childAnimations.any { isPathDataAnimator(it) }
        } else {
            isPathDataAnimator(animator)
        }
    }

    companion object {

        private val cache = ValueCache<ParsedResource>()
    }

    data class ParsedResource(
        val drawable: EnhancedVectorDrawable,
        val animators: ArrayList<Animator>,
        val targetNameMap: ArrayMap<Animator, String>
    )
}
