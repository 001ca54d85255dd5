/*
 * Models an outgoing request as three maps: query parameters, body parameters and transfer
 * options, which toRequestMap nests under GET, POST and SENDING_PARAMS. BankCheckReceiptRequest
 * presets these in its constructor and fills the rest through chained setters. The product map is
 * placed into postParams under product at construction, and the setters fill its fields
 * afterwards. Each setter writes its keys again on every call, so the last call wins.
 */
package app.service;

import ru.pelraro.mrgservice.MRGSMap;

public abstract class RequestBase
{
    public final MRGSMap getParams = new MRGSMap();
    public final MRGSMap postParams = new MRGSMap();
    public final MRGSMap sendingParams = new MRGSMap();


    /**
     * Builds a new outer map on each call.
     */
    public MRGSMap toRequestMap()
    {
        return new MRGSMap()
                .addObject("GET", getParams)
                .addObject("POST", postParams)
                .addObject("SENDING_PARAMS", sendingParams);
    }


    /***
     * The resulting map has the folllowing structure:
     * {
     *      "GET": {
     *          "action": "BankCheckReceipt",
     *          "sq": "productIdentifier"
     *          // no more values here
     *      },
     *      "POST": {
     *          "product": {
     *              "productIdentifier": "productIdentifier",
     *              "localizedDescription": "localizedDescription",
     *              "localizedTitle": "localizedTitle",
     *              "localeIdentifier": "localeIdentifier",
     *              "price": 0.99
     *          },
     *          "billing": "google",
     *          "stat_only": 1,
     *          "transactionId": "123123",
     *          "transactionIdentifier": "productIdentifier",
     *          "transactionReceipt": "encoded",
     *          "productType": "1",
     *          "platform": "Android",
     *          "userId": "userId"
     *          // no more values here
     *      },
     *      "SENDING_PARAMS": {
     *          "PAYMENT_STAT_ONLY": true,
     *          "SEND_NOW": true,
     *          "NOT_STORE": true,
     *          "SECURE": true
     *      }
     * }
     */
    public static final class BankCheckReceiptRequest extends RequestBase
    {
        public final MRGSMap product = new MRGSMap();


        /**
         * With sendNotStoreFlag true, POST stat_only is 1 and PAYMENT_STAT_ONLY is true; with
         * false, they are 0 and false. NOT_STORE is added only when hasProductIdentifier is false
         * and is never written as false, so its absence is the negative case. SEND_NOW and SECURE
         * are true on every request.
         */
        public BankCheckReceiptRequest(boolean sendNotStoreFlag, boolean hasProductIdentifier)
        {
            getParams.put("action", "BankCheckReceipt");

            postParams.put("product", product);
            postParams.put("platform", "Android");
            postParams.put("stat_only", sendNotStoreFlag ? 1 : 0);

            sendingParams.put("SEND_NOW", true);
            sendingParams.put("SECURE", true);
            sendingParams.put("PAYMENT_STAT_ONLY", sendNotStoreFlag);

            if (!hasProductIdentifier)
                sendingParams.put("NOT_STORE", true);
        }


        public BankCheckReceiptRequest setBilling(String billing)
        {
            postParams.put("billing", billing);
            return this;
        }


        /**
         * Stores price as a double, while setPrice stores a string under the same key, so
         * whichever runs last decides the type the receiver sees. Only this method sets
         * localeIdentifier.
         */
        public BankCheckReceiptRequest setPriceAndLocale(double price, String localIdentifier)
        {
            product.put("price", price);
            product.put("localeIdentifier", localIdentifier);

            return this;
        }


        public BankCheckReceiptRequest setPrice(String price)
        {
            product.put("price", price);
            return this;
        }


        public BankCheckReceiptRequest setLocalizedDescription(String localizedDescription)
        {
            product.put("localizedDescription", localizedDescription);
            return this;
        }


        /**
         * One identifier lands in three places: GET sq, POST transactionIdentifier and
         * product.productIdentifier.
         */
        public BankCheckReceiptRequest setProductIdentifier(String productIdentifier)
        {
            getParams.put("sq", productIdentifier);

            postParams.put("transactionIdentifier", productIdentifier);

            product.put("productIdentifier", productIdentifier);

            return this;
        }


        public BankCheckReceiptRequest setLocalizedTitle(String localizedTitle)
        {
            product.put("localizedTitle", localizedTitle);
            return this;
        }


        public BankCheckReceiptRequest setProductType(String productType)
        {
            postParams.put("productType", productType);
            return this;
        }


        public BankCheckReceiptRequest setTransactionId(String transactionId)
        {
            postParams.put("transactionId", transactionId);
            return this;
        }


        public BankCheckReceiptRequest setTransactionReceipt(String receipt)
        {
            postParams.put("transactionReceipt", receipt);
            return this;
        }


        public BankCheckReceiptRequest setUserId(String userId)
        {
            postParams.put("userId", userId);
            return this;
        }
    }
}
