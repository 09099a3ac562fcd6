package com.fenneno.andorid.entity;

import java.util.List;

/**
 * 确认订单 (order.confirmorder): the cart's products, the default buyer data for a person and for
 * a company, and the payment methods.
 */
public class OrderEntity {
    public String status;
    public String session;
    public String servertime;
    public DataEntity data;

    public static class DataEntity {
        public String total_amount;
        public DefaultPersonalEntity defaultPersonal;
        public DefaultCompanyEntity defaultCompany;
        public Payment defaultPayment;
        public List<Payment> payments;
        public ItemsEntity items;

        public static class DefaultPersonalEntity {
            public String name;
            public String identityCard;
            public String mobile;
        }

        public static class DefaultCompanyEntity {
            public String company;
            public String name;
            public String mobile;
            public String businessLicenceNo;
            public String organizationCodeNO;
            public String taxCertificateNO;
            public String creditCodeNO;
        }

        /**
         * payment is the code sent as paymethod: alipay, wxpay or deposit.
         */
        public static class Payment {
            public String logo;
            public String name;
            public String payment;
        }

        public static class ItemsEntity {
            public List<ProductEntity> product;

            public static class ProductEntity {
                public String m_pic;
                public String name;
                public String price;
                public String total_number;
                public String total_time;
                /**
                 * At least one entry: the first date label is shown on the row.
                 */
                public List<BuyTimeEntity> buy_time;
            }
        }
    }
}
