package br.moby.driver;

public final class BuildConfig {
    public static final String APPLICATION_ID = "br.moby.driver.production";

    public static final String BUILD_TYPE = "release";

    public static final String CODEPUSH_KEY = "YOUR_CODEPUSH_DEPLOYMENT_KEY";

    public static final boolean DEBUG = false;

    public static final int VERSION_CODE = 5000005;

    public static final String VERSION_NAME = "0.31.6";
}
