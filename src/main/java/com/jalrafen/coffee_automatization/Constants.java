/*
 * Central table of server endpoint strings and input patterns used across the app. Each URL is the
 * Finals.BASE_URL root plus a path, joined when this class is initialized. Because BASE_URL is not
 * final, the joining happens at run time, and a later change to BASE_URL does not reach these
 * already built strings. Entries with %s are templates for String.format, which inserts arguments
 * in order and exactly as given, so any escaping of values such as a street name is left to the
 * caller.
 */
package com.jalrafen.coffee_automatization;

import com.jalrafen.Finals;

public class Constants {

  public static final String CODE_PHONE_NUMBER_RU = "7";
  public static final String MASK_PHONE_NUMBER_RU = "0(000)000-00-00";

  /**
   * Matches exactly four digits: "0421" passes, while "421" and "04215" fail.
   */
  public static final String REG_EXP_SMS_PIN = "^[0-9]{4}$";
  /**
   * Two four-digit groups joined by one '#': "1234#5678" passes, while "12345678" and "123#5678"
   * fail.
   */
  public static final String REG_EXP_PROMOCODE = "^[0-9]{4}#[0-9]{4}$";

  /**
   * Built from the flavor, so each flavor gets its own tag; with FLAVOR "cameraobscura" it is
   * "cameraobscura-geofence".
   */
  public static final String GEOFENCE_TAG = BuildConfig.FLAVOR + "-geofence";

  public static final String REGISTER_DEVICE_URL = Finals.BASE_URL + "/api/register_device";
  public static final String PAYMENT_TYPES_URL = Finals.BASE_URL + "/api/payment/payment_types";
  public static final String ORDER_URL = Finals.BASE_URL + "/api/order";
  public static final String ABOUT_URL = Finals.BASE_URL + "/docs/about.html";

  /**
   * Two placeholders are filled in order for the ll pair; VENUES_URL is the same path without the
   * query.
   */
  public static final String VENUES_WITH_COORDINATES_URL = Finals.BASE_URL + "/api/venues?ll=%s,%s";
  public static final String VENUES_URL = Finals.BASE_URL + "/api/venues";
  /**
   * Already carries a query parameter, so anything appended must start with '&' rather than '?'.
   */
  public static final String MENU_URL = Finals.BASE_URL + "/api/menu?request_subscription=true";
  public static final String CATEGORY_URL = Finals.BASE_URL + "/api/category?category_id=%s";

  public static final String PROMO_URL = Finals.BASE_URL + "/api/news";

  /**
   * Single placeholder for the client id, e.g. String.format(ORDERS_HISTORY_URL, "42") yields the
   * history path ending in ?client_id=42.
   */
  public static final String ORDERS_HISTORY_URL = Finals.BASE_URL + "/api/history?client_id=%s";

  public static final String CLIENT_URL = Finals.BASE_URL + "/api/client";
  /**
   * Arguments go client id first, then phone, matching the order of the two placeholders.
   */
  public static final String WALLET_BALANCE_URL =
      Finals.BASE_URL + "/api/wallet/balance?client_id=%s&phone=%s";
  public static final String PAYMENT_RULES_URL = Finals.BASE_URL + "/docs/payment_rules.html";
  public static final String LICENCE_AGREEMENT_URL =
      Finals.BASE_URL + "/docs/licence_agreement.html";
  public static final String ORDER_CHECK_URL = Finals.BASE_URL + "/api/check_order";

  public static final String CONFIRM_ORDER_URL = Finals.BASE_URL + "/api/set_order_success";

  public static final String REGISTER_URL = Finals.BASE_URL + "/api/register";
  public static final String RETURN_URL = Finals.BASE_URL + "/api/return";
  public static final String GIFTS_URL = Finals.BASE_URL + "/api/promo/gift/items";
  public static final String APP_CONFIG_URL = Finals.BASE_URL + "/api/app/config";

  /**
   * Entries under proxy/unified_app share one path prefix; only the product entry takes an id.
   */
  public static final String CITIES_URL = Finals.BASE_URL + "/api/proxy/unified_app/cities";
  public static final String ALL_VENUES_URL = Finals.BASE_URL + "/api/proxy/unified_app/venues";
  public static final String UNIFIED_MENU_URL = Finals.BASE_URL + "/api/proxy/unified_app/menu";
  public static final String UNIFIED_VENUES_PRODUCTS_URL =
      Finals.BASE_URL + "/api/proxy/unified_app/product?product_id=%s";
  public static final String ABOUT_COMPANY_URL = Finals.BASE_URL + "/api/company/info";
  public static final String COMPANY_MODULES_URL = Finals.BASE_URL + "/api/company/modules";

  /**
   * Takes city first, then street, both inserted exactly as passed into the query string.
   */
  public static final String AUTO_COMPLETE_URL =
      Finals.BASE_URL + "/api/address/by_street?city=%s&street=%s";

  /**
   * Payment lifecycle endpoints for register, status, reverse and unbind, all fixed paths without
   * placeholders.
   */
  public static final String REQUEST_REGISTER = Finals.BASE_URL + "/api/payment/register";
  public static final String REQUEST_STATUS = Finals.BASE_URL + "/api/payment/status";
  public static final String REQUEST_REVERSE = Finals.BASE_URL + "/api/payment/reverse";
  public static final String REQUEST_UNBIND = Finals.BASE_URL + "/api/payment/unbind";

  public static final String PROMOS_URL = Finals.BASE_URL + "/api/promo/list";
  public static final String REMAINDERS_URL = Finals.BASE_URL + "/api/remainders?item_id=%s";
  public static final String SHARE_INFO = Finals.BASE_URL + "/api/shared/invitation/info";
  public static final String SHARE_GET_URL = Finals.BASE_URL + "/api/shared/invitation/get_url";
  public static final String REVIEW_URL = Finals.BASE_URL + "/api/review";
  public static final String LOYALTY_HISTORY_URL =
      Finals.BASE_URL + "/api/promo/loyalty/user_history?client_id=%s";

  public static final String STOP_LIST_LITE_URL =
      Finals.BASE_URL + "/api/stop_list_light?venue_id=%s";

  public static final String REQUEST_CODE_VALIDATION =
      Finals.BASE_URL + "/api/validate_auth_code";

  public static final String ELEPHANT_LOYALTY_URL =
          Finals.BASE_URL + "/api/promo/elephant";

  /**
   * A group of five fixed endpoints sharing one prefix: status, SMS send and check, promo
   * activation and logout.
   */
  public static final String PLATIUS_STATUS_URL =
      Finals.BASE_URL + "/api/platius/status";
  public static final String PLATIUS_CHECK_SMS_URL =
      Finals.BASE_URL + "/api/platius/check_sms";
  public static final String PLATIUS_SEND_SMS_URL =
      Finals.BASE_URL + "/api/platius/send_sms";
  public static final String PLATIUS_ACTIVATE_PROMO_URL =
      Finals.BASE_URL + "/api/platius/activate_promo";
  public static final String PLATIUS_LOGOUT_URL =
      Finals.BASE_URL + "/api/platius/logout";

  public static final String GEO_PUSH_ADD_URL = Finals.BASE_URL + "/api/geo_push/add";

  public static final String LOGIN_URL = Finals.BASE_URL + "/api/demo/login";

  public static final String PROMO_CODE_ACTIVATION = Finals.BASE_URL + "/api/promo_code/enter";

  /**
   * Bind and unbind pairs per payment provider, each a fixed path without placeholders; the two
   * docs entries below are static HTML pages.
   */
  public static final String BIND_PAYPAL_URL = Finals.BASE_URL + "/api/payment/paypal/bind";
  public static final String UNBIND_PAYPAL_URL = Finals.BASE_URL + "/api/payment/paypal/unbind";

  public static final String PAYPAL_PRIVACY_POLICY =
      Finals.BASE_URL + "/docs/paypal_privacy_policy.html";
  public static final String PAYPAL_USER_AGREEMENT =
      Finals.BASE_URL + "/docs/paypal_user_agreement.html";

  public static final String BIND_STRIPE_URL = Finals.BASE_URL + "/api/payment/stripe/bind";
  public static final String UNBIND_STRIPE_URL = Finals.BASE_URL + "/api/payment/stripe/unbind";

  public static final String PROXY_URL = Finals.BASE_URL + "/api/proxy/unified_app/companies";

  public static final String PROMO_CODES_URL = Finals.BASE_URL + "/api/promo_code/history?client_id=%s";

  public static final String SHARED_ITEMS_URL = Finals.BASE_URL + "/api/shared/gift/items";
  public static final String SEND_GIFT_URL = Finals.BASE_URL + "/api/shared/gift/get_url";

  /**
   * Subscription endpoints for buying, info and tariffs; the constant names use ABONEMENT while
   * the paths say subscription.
   */
  public static final String ABONEMENT_BUY_URL = Finals.BASE_URL + "/api/subscription/buy";
  public static final String ABONEMENT_INFO_URL = Finals.BASE_URL + "/api/subscription/info";
  public static final String ABONEMENT_TARIFFS_URL = Finals.BASE_URL + "/api/subscription/tariffs";

  /**
   * Placeholder order is longitude then latitude, so String.format(ADDRESS_BY_LOCATION_URL, 37.6,
   * 55.7) puts 37.6 in lon and 55.7 in lat.
   */
  public static final String ADDRESS_BY_LOCATION_URL = Finals.BASE_URL + "/api/address/by_coordinates?lon=%s&lat=%s";
  /**
   * Takes a locality name, inserted as passed.
   */
  public static final String CITY_CENTER_LOCATION_URL = Finals.BASE_URL + "/api/address/initial_coordinates?locality=%s";
  public static final String ADDRESS_VALIDATE_URL = Finals.BASE_URL + "/api/address/validate?address=%s";

  public static final String ERROR_REPORT_URL = Finals.BASE_URL + "/api/error_report";

  public static final String PHONE_VERIFICATION_URL = Finals.BASE_URL + "/api/client/phone_verification";
  public static final String PHONE_CONFIRMATION_URL = Finals.BASE_URL + "/api/client/phone_confirmation";

  /**
   * Six fixed card endpoints sharing one path prefix, none with placeholders.
   */
  public static final String IIKO_CARD_PHONE_VERIFICATION_URL = Finals.BASE_URL + "/api/iiko_card/phone_verification";
  public static final String IIKO_CARD_PHONE_CONFIRMATION_URL = Finals.BASE_URL + "/api/iiko_card/phone_confirmation";
  public static final String IIKO_CARD_CHECKIN_URL = Finals.BASE_URL + "/api/iiko_card/checkin";
  public static final String IIKO_CARD_UPDATE_ORDER = Finals.BASE_URL + "/api/iiko_card/update_order";
  public static final String IIKO_CARD_SETTINGS_URL= Finals.BASE_URL + "/api/iiko_card/settings";
  public static final String IIKO_CARD_ORG_INFO_URL= Finals.BASE_URL + "/api/iiko_card/org_info";
}
