package com.vk.core.ui.themes

/**
 * Navigation bar look a window asks for while it is shown. Tip windows take it as an optional
 * argument (null keeps the current bar) and carry it without reading any property of it.
 */
class NavigationBarStyle
