package com.solravan.mobile;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.solravan.mobile";
  public static final String BUILD_TYPE = "release";
  public static final String BASE_URL = "https://app.backend.example";
  public static final String GOOGLE_WEB_CLIENT = "YOUR_GOOGLE_WEB_CLIENT_ID";
  public static final String DOMAIN_NAME = "app.backend.example";
  public static final String SENTRY_DSN = "YOUR_SENTRY_DSN";
  public static final String API_PATH = "/api/v2";
  public static final String PUSH_NOTIFICATION_REMINDER_TIMEOUT = "7";
  public static final String ENVIRONMENT = "prod";
  public static final String VERSION_NAME = "3.1.0";
  public static final int VERSION_CODE = 112;
  public static final String CLEVERTAP_PROJECT_ID = "YOUR_CLEVERTAP_PROJECT_ID";
  public static final String CLEVERTAP_PROJECT_TOKEN = "YOUR_CLEVERTAP_PROJECT_TOKEN";
  public static final String INTERCOM_APP = "YOUR_INTERCOM_APP_ID";
  public static final String INTERCOM_API_KEY_ANDROID = "YOUR_INTERCOM_ANDROID_API_KEY";
  public static final String INTERCOM_API_KEY_IOS = "YOUR_INTERCOM_IOS_API_KEY";
  public static final boolean IS_HERMES_ENABLED = true;
  public static final boolean IS_NEW_ARCHITECTURE_ENABLED = false;
}
