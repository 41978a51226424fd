/*
 * Request holders for the account calls: each nested class only gathers user, address and device
 * data or flat strings, and does no I/O. PreLogin is the flat record filled first, for example by
 * setFullName. The Login, Validate and TwoFactorAuthentication constructors that take it copy a
 * chosen subset of its fields into their own structures. ChangePassword and
 * TwoFactorAuthentication read the current user and app configuration in field initializers, so
 * their values are fixed when the object is built.
 */
package com.callanor.api;

import android.content.Context;

import com.callanor.model.AddressInfo;
import com.callanor.model.DeviceInfo;
import com.callanor.model.User;
import com.callanor.model.UserInfo;
import com.callanor.utils.AppConfig;
import com.callanor.utils.Utils;

public class UserRquest {

    public static class Login {
        public UserInfo userInfo;
        public AddressInfo address;
        public DeviceInfo deviceInfo;
        public Login(Context context) {
            this.userInfo = new UserInfo();
            this.address = new AddressInfo();
            this.deviceInfo = new DeviceInfo(context);
        }

        /**
         * Copies the credentials (email, socialId, password, otp, firstFactor) into userInfo and
         * the phone pair into address; iso, the name fields and status are not carried over.
         */
        public Login(Context context, PreLogin preLogin) {
            this.userInfo = new UserInfo();
            this.userInfo.email = preLogin.email;
            this.userInfo.socialId = preLogin.socialId;
            this.userInfo.password = preLogin.password;
            this.userInfo.otp = preLogin.otp;
            this.userInfo.firstFactor = preLogin.firstFactor;
            this.address = new AddressInfo();
            this.address.setCountryCode(preLogin.countryCode);
            this.address.setMobile(preLogin.mobile);
            this.deviceInfo = new DeviceInfo(context);
        }
    }

    /**
     * Every String starts as "" and firstFactor as false, so a field the caller never sets stays
     * empty rather than null.
     */
    public static class PreLogin {
        public String email = "";
        public String mobile = "";
        public String countryCode = "";
        public String iso = "";
        public String socialId = "";
        public String firstName = "";
        public String lastName = "";
        public String otp = "";
        public String password = "";
        public String status = "";
        public Boolean firstFactor = false;
        /**
         * Splits on single spaces: "Ada King Lovelace" gives firstName "Ada" and lastName "King
         * Lovelace", while a one-word name fills only firstName and leaves lastName as it was.
         * Because split drops trailing empty strings, "Ada " also counts as one word and is stored
         * whole in firstName.
         */
        public void setFullName(String name) {
            this.firstName = name;
            String[] nameArray = name.split(" ");
            if(nameArray.length > 1) {
                this.firstName = nameArray[0];
                // Everything after the leading first token; trimming then drops the space left
                // behind.
                this.lastName = name.substring(this.firstName.length());
                this.lastName = Utils.leftRightTrim(this.lastName);
            }
        }
    }

    public static class Validate {
        public UserInfo userInfo;
        public AddressInfo address;
        public DeviceInfo deviceInfo;
        public Validate(Context context) {
            this.userInfo = new UserInfo();
            this.address = new AddressInfo();
            this.deviceInfo = new DeviceInfo(context);
        }
        /**
         * Unlike the Login counterpart, only identity (email, socialId) and phone are copied;
         * password, otp and firstFactor are not set here.
         */
        public Validate(Context context, PreLogin preLogin) {
            this.userInfo = new UserInfo();
            this.userInfo.email = preLogin.email;
            this.userInfo.socialId = preLogin.socialId;
            this.address = new AddressInfo();
            this.address.setCountryCode(preLogin.countryCode);
            this.address.setMobile(preLogin.mobile);
            this.deviceInfo = new DeviceInfo(context);
        }
    }


    public static class Register {
        public UserInfo userInfo;
        public AddressInfo address;
        public DeviceInfo deviceInfo;
        public Register(Context context) {
            this.userInfo = new UserInfo();
            this.address = new AddressInfo();
            this.deviceInfo = new DeviceInfo(context);
        }
    }

    public static class UpdateProfile {
        public UserInfo userInfo;
        public AddressInfo address;
        public UpdateProfile(Context context) {
            this.userInfo = new UserInfo();
            this.address = new AddressInfo();
        }
    }

    /**
     * uuid, orgId and orgName are read when the object is built; the three password fields start
     * empty for the caller to fill.
     */
    public static class ChangePassword{
        public String uuid = User.getUuid();
        public String oldPassword = "";
        public String newPassword = "";
        public String confirmPassword = "";
        public int orgId = AppConfig.ORG_ID;
        public String orgName = AppConfig.ORG_NAME;
    }

public static class  TwoFactorAuthentication{
    public String uuid = User.getUuid();
    public String email = User.getEmail();
    public String mobile = User.getAddress().getMobile();
    public String countryCode = User.getAddress().getCountryCode();
    public Boolean twoFactorAuthentication = false;
    public String otp;
    public String password;

    public TwoFactorAuthentication(){
        this.otp = "";
        this.password = "";
    }

    /**
     * Only the otp comes from preLogin; password is blanked, and uuid, email and phone still come
     * from the current user through the field initializers, which run before this body.
     */
    public TwoFactorAuthentication(PreLogin preLogin){
        this.otp = preLogin.otp;

        this.password = "";
    }
}
}
