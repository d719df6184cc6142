// Fills a host class of SDK 36 that Robolectric 4.18.1's WallpaperManager shadow names, for Robolectric on SDK 35.
package android.app.wallpaper; public final class WallpaperDescription {}
