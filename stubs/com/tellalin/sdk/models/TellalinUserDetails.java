/*
 * Stand-in for the Tellalin ad SDK's details of the player: it keeps what it is given.
 */
package com.tellalin.sdk.models;

public class TellalinUserDetails {
    private String name;
    private String age;
    private String sex;
    private String mobileNumber;
    private String emailAddress;
    private String location;
    private String birthday;
    private String maritalStatus;
    private String facebookId;
    private String twitterHandle;
    private String educationInformation;
    private String nationality;
    private String employmentStatus;
    private String maturityRating;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setMaritalStatus(String maritalStatus) {
        this.maritalStatus = maritalStatus;
    }

    public void setFacebookId(String facebookId) {
        this.facebookId = facebookId;
    }

    public void setTwitterHandle(String twitterHandle) {
        this.twitterHandle = twitterHandle;
    }

    public String getEducationInformation() {
        return educationInformation;
    }

    public void setEducationInformation(String educationInformation) {
        this.educationInformation = educationInformation;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public void setEmploymentStatus(String employmentStatus) {
        this.employmentStatus = employmentStatus;
    }

    public void setMaturityRating(String maturityRating) {
        this.maturityRating = maturityRating;
    }
}
