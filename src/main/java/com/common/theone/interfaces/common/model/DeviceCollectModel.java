/*
 * Serializable bundle of device and app data: advertising and device identifiers, maker, brand,
 * model and product, OS type and version, interface version, product and channel, region,
 * language, network type, ROM version, phone number and SIM operator. It also holds lists of
 * installed apps, accessibility entries and Wi-Fi records. It only stores what callers set, every
 * field starts null, and no setter checks its input.
 */
package com.common.theone.interfaces.common.model;

import com.common.theone.model.AppInfoModel;
import com.common.theone.model.DeviceWifiLogModel;

import java.io.Serializable;
import java.util.List;

public class DeviceCollectModel implements Serializable {

    /**
     * Separate from interfaceVersion, osVersionCode and romVersionCode; each is its own string and
     * nothing here links them.
     */
    private String version;
    private String aaid;
    private String oaid;
    private String idfa;
    private String udid;
    private String androidId;
    private String imei;
    private String mobileManufacturer;
    private String mobileBrand;
    private String mobileModel;
    private String mobileProduct;
    /**
     * Version codes are kept as strings, so any numeric comparison needs parsing by the reader.
     */
    private String osType;
    private String osVersionCode;
    private String osVersionName;
    private String interfaceVersion;
    private String productId;
    private String channel;
    private String region;
    private String language;
    private String networkType;
    private String tt;
    private String romVersionCode;
    private String romVersionName;
    private String mobilePhone;
    /**
     * A plain string; the OperatorType enum in this package has a code per carrier, but nothing in
     * this class ties this field to it.
     */
    private String simOperatorType;
    private String simOperatorName;
    private String vestId;

    /**
     * Setters assign the caller's list reference, so later changes to that list show through this
     * object.
     */
    private List<AppInfoModel> applicationList;
    /**
     * Uses the same AppInfoModel element type as applicationList, so both lists can hold the same
     * kind of entry.
     */
    private List<AppInfoModel> accessibilityList;
    /**
     * Holds DeviceWifiLogModel entries and stays null until setWifiList is called.
     */
    private List<DeviceWifiLogModel> wifiList;

    /**
     * The getters and setters below run in alphabetical order, not field order, and none of them
     * copy or check values.
     */
    public String getAaid() {
        return aaid;
    }

    public List<AppInfoModel> getAccessibilityList() {
        return accessibilityList;
    }

    public String getAndroidId() {
        return androidId;
    }

    public List<AppInfoModel> getApplicationList() {
        return applicationList;
    }

    public String getChannel() {
        return channel;
    }

    public String getIdfa() {
        return idfa;
    }

    public String getImei() {
        return imei;
    }

    public String getInterfaceVersion() {
        return interfaceVersion;
    }

    public String getLanguage() {
        return language;
    }

    public String getMobileBrand() {
        return mobileBrand;
    }

    public String getMobileManufacturer() {
        return mobileManufacturer;
    }

    public String getMobileModel() {
        return mobileModel;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public String getMobileProduct() {
        return mobileProduct;
    }

    public String getNetworkType() {
        return networkType;
    }

    public String getOaid() {
        return oaid;
    }

    public String getOsType() {
        return osType;
    }

    public String getOsVersionCode() {
        return osVersionCode;
    }

    public String getOsVersionName() {
        return osVersionName;
    }

    public String getProductId() {
        return productId;
    }

    public String getRegion() {
        return region;
    }

    public String getRomVersionCode() {
        return romVersionCode;
    }

    public String getRomVersionName() {
        return romVersionName;
    }

    public String getSimOperatorName() {
        return simOperatorName;
    }

    public String getSimOperatorType() {
        return simOperatorType;
    }

    public String getTt() {
        return tt;
    }

    public String getUdid() {
        return udid;
    }

    public String getVersion() {
        return version;
    }

    public String getVestId() {
        return vestId;
    }

    public List<DeviceWifiLogModel> getWifiList() {
        return wifiList;
    }

    /**
     * Each setter overwrites without checks and accepts null, so a later call replaces an earlier
     * value.
     */
    public void setAaid(String aaid) {
        this.aaid = aaid;
    }

    public void setAccessibilityList(List<AppInfoModel> accessibilityList) {
        this.accessibilityList = accessibilityList;
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public void setApplicationList(List<AppInfoModel> applicationList) {
        this.applicationList = applicationList;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setIdfa(String idfa) {
        this.idfa = idfa;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setInterfaceVersion(String interfaceVersion) {
        this.interfaceVersion = interfaceVersion;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setMobileBrand(String mobileBrand) {
        this.mobileBrand = mobileBrand;
    }

    public void setMobileManufacturer(String mobileManufacturer) {
        this.mobileManufacturer = mobileManufacturer;
    }

    public void setMobileModel(String mobileModel) {
        this.mobileModel = mobileModel;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public void setMobileProduct(String mobileProduct) {
        this.mobileProduct = mobileProduct;
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public void setOsType(String osType) {
        this.osType = osType;
    }

    public void setOsVersionCode(String osVersionCode) {
        this.osVersionCode = osVersionCode;
    }

    public void setOsVersionName(String osVersionName) {
        this.osVersionName = osVersionName;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setRomVersionCode(String romVersionCode) {
        this.romVersionCode = romVersionCode;
    }

    public void setRomVersionName(String romVersionName) {
        this.romVersionName = romVersionName;
    }

    public void setSimOperatorName(String simOperatorName) {
        this.simOperatorName = simOperatorName;
    }

    public void setSimOperatorType(String simOperatorType) {
        this.simOperatorType = simOperatorType;
    }

    public void setTt(String tt) {
        this.tt = tt;
    }

    public void setUdid(String udid) {
        this.udid = udid;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setVestId(String vestId) {
        this.vestId = vestId;
    }

    /**
     * The given list is stored as is, not copied.
     */
    public void setWifiList(List<DeviceWifiLogModel> wifiList) {
        this.wifiList = wifiList;
    }
}
