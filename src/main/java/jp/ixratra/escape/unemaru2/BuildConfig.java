package jp.ixratra.escape.unemaru2;

public final class BuildConfig {
}
