/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which cannot be had as a
 * working build: written from the app's calls. The callbacks' parameter type; no member is called.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
