/*
 * Plain data holder for one list response: a message string, an integer status and a list of
 * ContentBean entries, each describing one person's job profile. Nothing here validates, converts
 * or copies values; every getter returns the field as it was last set. Every ContentBean field is
 * a String, including the salary, work-year and flag-like values, so a caller that needs a number
 * or a boolean must parse the text itself.
 */
package com.selvotor.ecircle.my.model;

import java.util.List;

public class ReadListModel {

    private String msg;
    /**
     * Stays 0 until setStatus is called, so an unset model cannot be told apart from one whose
     * status really is 0.
     */
    private int status;
    /**
     * Null until setContent is called; getContent returns this same list reference, so changes
     * made through it are seen by every holder of the model.
     */
    private List<ContentBean> content;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<ContentBean> getContent() {
        return content;
    }

    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    /**
     * Static nested class, so entries can be created without an enclosing ReadListModel instance.
     */
    public static class ContentBean {

        private String avatar;
        private String city;
        private String county;
        /**
         * Like every field below, it is null until its setter runs.
         */
        private String enterprise;
        /**
         * hascertauth and isonjob are kept as String rather than boolean, so any check must
         * compare text.
         */
        private String hascertauth;
        private String id;
        private String isonjob;
        private String jobposition;
        private String jobstatus;
        /**
         * maxsalary and minsalary are independent strings, and nothing here checks that the
         * minimum is not above the maximum.
         */
        private String maxsalary;
        private String minsalary;
        private String name;
        private String position;
        private String sex;
        private String workyears;

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public String getMinsalary() {
            return minsalary;
        }

        public void setMinsalary(String minsalary) {
            this.minsalary = minsalary;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getIsonjob() {
            return isonjob;
        }

        public void setIsonjob(String isonjob) {
            this.isonjob = isonjob;
        }

        public String getJobposition() {
            return jobposition;
        }

        public void setJobposition(String jobposition) {
            this.jobposition = jobposition;
        }

        public String getEnterprise() {
            return enterprise;
        }

        public void setEnterprise(String enterprise) {
            this.enterprise = enterprise;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getJobstatus() {
            return jobstatus;
        }

        public void setJobstatus(String jobstatus) {
            this.jobstatus = jobstatus;
        }

        public String getCounty() {
            return county;
        }

        public void setCounty(String county) {
            this.county = county;
        }

        public String getWorkyears() {
            return workyears;
        }

        public void setWorkyears(String workyears) {
            this.workyears = workyears;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMaxsalary() {
            return maxsalary;
        }

        public void setMaxsalary(String maxsalary) {
            this.maxsalary = maxsalary;
        }

        public String getHascertauth() {
            return hascertauth;
        }

        public void setHascertauth(String hascertauth) {
            this.hascertauth = hascertauth;
        }
    }
}
