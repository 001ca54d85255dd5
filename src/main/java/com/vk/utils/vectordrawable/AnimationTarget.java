package com.vk.utils.vectordrawable;

/**
 * An element of a vector drawable that an animator can address by its name (a path, group or
 * clip path).
 */
public interface AnimationTarget {
}
