/*
 * Response model for a certificate list. data holds the customer type id and a list of certificate
 * entries. Each entry carries its type, name, number, validity range, requirement flags,
 * explanations and image address, all as strings. The entry class is Serializable, so it can be
 * placed in an Intent extra or a Bundle. QualificationAdapter reads the name, the required flag,
 * the code and img from each entry.
 */
package com.obdavex.business.bean;

import java.io.Serializable;
import java.util.List;

/** mallCustomer/certificateList 的返回：客户类型与资质证书列表 */
public class CertificateBean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private String customerTypeId;
        private List<CertificatesListBean> certificatesList;

        public String getCustomerTypeId() { return customerTypeId; }
        public List<CertificatesListBean> getCertificatesList() { return certificatesList; }

        /**
         * Serializable needs every field to be serializable. All fields here are Strings, so any
         * new field must keep that property.
         */
        public static class CertificatesListBean implements Serializable {
            private String certificateTypeId;
            private String certificateName;
            private String requiredCertificateCode;
            private String requiredValidityType;
            private String certificateRequiredType;
            private String certificateCodeExplanation;
            private String certificateCode;
            private String validityStart;
            private String validityEnd;
            private String moreImageExplanation;
            private String img;
            private String validityType;

            public String getCertificateTypeId() { return certificateTypeId; }
            public String getCertificateName() { return certificateName; }
            public String getRequiredCertificateCode() { return requiredCertificateCode; }
            public String getRequiredValidityType() { return requiredValidityType; }
            /**
             * QualificationAdapter treats only the exact value "Y" as required.
             */
            public String getCertificateRequiredType() { return certificateRequiredType; }
            public String getCertificateCodeExplanation() { return certificateCodeExplanation; }
            /**
             * In QualificationAdapter, a non-empty code takes precedence over the upload state.
             */
            public String getCertificateCode() { return certificateCode; }
            public String getValidityStart() { return validityStart; }
            public String getValidityEnd() { return validityEnd; }
            public String getMoreImageExplanation() { return moreImageExplanation; }
            public String getImg() { return img; }
            public String getValidityType() { return validityType; }
        }
    }
}
