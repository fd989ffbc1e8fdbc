/*
 * Constants for the JSON reply protocol: the code, message and data key names, result codes, and
 * error texts.
 */
package app.net;

public interface ApiConstants {

    interface JsonKeys {
        String CODE               = "code";
        String MESSAGE            = "msg";
        String DATA               = "data";
    }

    interface ResultCode {
        int OK                    = 0;
        /**
         * JsonResponseBodyConverter uses -1 for an empty body and also when the code field is
         * missing.
         */
        int EMPTY_RESPONSE        = -1;
    }

    interface ErrorMessages {
        String EMPTY_RESPONSE     = "Response body is null or empty";
        String REST_CODE_NOT_EXIST= "RestCode field does not exist";
        String ILLEGAL_REST_CODE  = "RestCode is illegal";
        String DATA_FIELD_NOT_EXIST = "RestData field does not exist";
        String ILLEGAL_DATA       = "Data is illegal";
        String ILLEGAL_PROTOCOL   = "Response is illegal";
    }
}
