package android.app.wallpaper;

// Host gap, test side only: Robolectric 4.18.1's WallpaperManager shadow names this class, which the SDK 35 android-all jar lacks.
public final class WallpaperDescription {
}
