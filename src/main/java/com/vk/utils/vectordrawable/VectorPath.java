package com.vk.utils.vectordrawable;

/**
 * A named path inside a vector drawable whose fill colour can be changed at run time; the owner
 * of the drawable redraws it afterwards (see PathProvider).
 */
public interface VectorPath {

    void setFillColor(int color);
}
