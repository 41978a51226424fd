/*
 * Gson data holders for the user endpoints. @SerializedName maps each JSON key to a field, and
 * @Expose only matters if the Gson instance excludes unannotated fields. Getters hand back fields
 * exactly as parsed, with no defaults, so an absent key reads as null for object and boxed fields
 * and as 0 for the int fields of ChargingActivityData.Page. Several wrappers store the key "data"
 * in a field named after its content, and the getter follows the field name. The classes with no
 * members extend nothing, so parsing into one would keep no key, not even status or message.
 */
package com.callanor.api;

import com.callanor.model.AddressInfo;
import com.callanor.model.ChargingActivity;
import com.callanor.model.CreditCard;
import com.callanor.model.EV;
import com.callanor.model.Favourite;
import com.callanor.model.PromoCode;
import com.callanor.model.SiteToStation;
import com.callanor.model.TransactionHistory;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Response bodies of the signed-in user's endpoints. Each extends the common status/message
 * envelope with its payload; wrappers that nothing reads yet carry the envelope only.
 */
public class UserResponse {

    /**
     * The user record returned by sign-in, validation, OTP check and GET user.
     */
    public static class UserData extends InfoResponse.Status {
        /**
         * Left null when the JSON has no data key.
         */
        @Expose
        @SerializedName("data")
        private User data;

        public User getData() {
            return data;
        }

        /**
         * address, profile and account are expected on every record; evList may be absent.
         */
        public static class User {
            @Expose
            @SerializedName("uuid")
            private String uuid;
            @Expose
            @SerializedName("firstName")
            private String firstName;
            @Expose
            @SerializedName("lastName")
            private String lastName;
            @Expose
            @SerializedName("email")
            private String email;
            /**
             * The session token sent back as "Authorization: Bearer <token>".
             */
            @Expose
            @SerializedName("token")
            private String token;
            @Expose
            @SerializedName("address")
            private AddressInfo address;
            @Expose
            @SerializedName("profile")
            private Profile profile;
            /**
             * Reuses AccountBalance.Account, so the balance inside the user record and the balance
             * endpoint parse into one type.
             */
            @Expose
            @SerializedName("account")
            private AccountBalance.Account account;
            /**
             * Null, not an empty list, when evList is absent, since Gson leaves unmatched fields
             * at their default.
             */
            @Expose
            @SerializedName("evList")
            private ArrayList<EV> evList;

            public String getUuid() {
                return uuid;
            }

            public String getFirstName() {
                return firstName;
            }

            public String getLastName() {
                return lastName;
            }

            public String getEmail() {
                return email;
            }

            public String getToken() {
                return token;
            }

            public AddressInfo getAddress() {
                return address;
            }

            public Profile getProfile() {
                return profile;
            }

            public AccountBalance.Account getAccount() {
                return account;
            }

            public ArrayList<EV> getEvList() {
                return evList;
            }

            public static class Profile {
                @Expose
                @SerializedName("language")
                private String language;
                /**
                 * Boxed, so an absent countryId stays null rather than becoming 0.
                 */
                @Expose
                @SerializedName("countryId")
                private Integer countryId;
                @Expose
                @SerializedName("countryCode")
                private String countryCode;
                @Expose
                @SerializedName("countryName")
                private String countryName;
                @Expose
                @SerializedName("zipCode")
                private String zipCode;
                /**
                 * Boxed: unboxing a null here, as in an if test, throws NullPointerException, so
                 * absence must be checked first.
                 */
                @Expose
                @SerializedName("twoFactorAuthentication")
                private Boolean twoFactorAuthentication;

                public String getLanguage() {
                    return language;
                }

                public Integer getCountryId() {
                    return countryId;
                }

                public String getCountryCode() {
                    return countryCode;
                }

                public String getCountryName() {
                    return countryName;
                }

                public String getZipCode() {
                    return zipCode;
                }

                public Boolean getTwoFactorAuthentication() {
                    return twoFactorAuthentication;
                }
            }
        }
    }

    /**
     * The wallet balance.
     */
    public static class AccountBalance extends InfoResponse.Status {
        @Expose
        @SerializedName("data")
        private Account data;

        /**
         * Null when the answer has no data key.
         */
        public Account getData() {
            return data;
        }

        /**
         * A null value means "keep the configured default" to User.set.
         */
        public static class Account {
            /**
             * A boxed Double, so a missing balance stays null and can be told apart from a real
             * 0.0.
             */
            @Expose
            @SerializedName("accountBalance")
            private Double accountBalance;
            @Expose
            @SerializedName("currencyCode")
            private String currencyCode;
            @Expose
            @SerializedName("currencySymbol")
            private String currencySymbol;

            public Double getAccountBalance() {
                return accountBalance;
            }

            public String getCurrencyCode() {
                return currencyCode;
            }

            public String getCurrencySymbol() {
                return currencySymbol;
            }
        }
    }

    public static class CreditCardList extends InfoResponse.Status {
        @Expose
        @SerializedName("data")
        private ArrayList<CreditCard> creditCardList;

        public ArrayList<CreditCard> getCreditCardList() {
            return creditCardList;
        }
    }

    public static class TransactionHistoryData extends InfoResponse.Status {
        @Expose
        @SerializedName("data")
        private ArrayList<TransactionHistory> transactionHistoryList;

        public ArrayList<TransactionHistory> getTransactionHistoryList() {
            return transactionHistoryList;
        }
    }

    /**
     * The redeemed promo code, under the key "promoCode"; present on status 200.
     */
    public static class PromoCodeData extends InfoResponse.Status {
        @Expose
        @SerializedName("promoCode")
        private PromoCode promoCode;

        public PromoCode getPromoCode() {
            return promoCode;
        }
    }

    public static class PromoCodeList extends InfoResponse.Status {
        @Expose
        @SerializedName("data")
        private ArrayList<PromoCode> promoCodeList;

        public ArrayList<PromoCode> getPromoCodeList() {
            return promoCodeList;
        }
    }

    /**
     * One page of charging activity with its graph. list may be absent; total and limit give
     * the number of pages.
     */
    public static class ChargingActivityData extends InfoResponse.Status {
        @Expose
        @SerializedName("data")
        private Data data;

        public Data getData() {
            return data;
        }

        public static class Data {
            @Expose
            @SerializedName("graphItems")
            private List<ChargingActivity.Graph> graphItems;
            @Expose
            @SerializedName("list")
            private Page list;

            public List<ChargingActivity.Graph> getGraphItems() {
                return graphItems;
            }

            public Page getList() {
                return list;
            }
        }

        public static class Page {
            /**
             * These are primitive ints, so a missing total or limit reads as 0. With total 45 and
             * limit 10, the items span five pages.
             */
            @Expose
            @SerializedName("total")
            private int total;
            @Expose
            @SerializedName("limit")
            private int limit;
            @Expose
            @SerializedName("items")
            private List<ChargingActivity.Item> items;

            public int getTotal() {
                return total;
            }

            public int getLimit() {
                return limit;
            }

            public List<ChargingActivity.Item> getItems() {
                return items;
            }
        }
    }

    /**
     * The station's favourite state after the toggle.
     */
    public static class FavouriteData extends InfoResponse.Status {
        @Expose
        @SerializedName("data")
        private Favourite data;

        public Favourite getData() {
            return data;
        }
    }

    public static class EVList {
    }

    /**
     * The user's favourite stations, in the station-list shape.
     */
    public static class FavouriteList extends InfoResponse.Status {
        @Expose
        @SerializedName("data")
        private ArrayList<SiteToStation.Station> favouriteList;

        public ArrayList<SiteToStation.Station> getFavouriteList() {
            return favouriteList;
        }
    }

    public static class SettingsData {
    }

    public static class RFIDList {
    }

    public static class RFIDRequest {
    }

    public static class RFIDRequestHistory {
    }

    public static class ShippingAddressList {
    }

    public static class ReservationList {
    }
}
