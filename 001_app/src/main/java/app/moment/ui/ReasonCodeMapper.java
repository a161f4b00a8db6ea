/*
 * Maps an int reason type to a string reason code, and several types share one code. For example,
 * 8 and 9 both give "10002". Any type not listed, such as 0 or 2, falls through to "10999", the
 * same code that 12, 13 and 15 return.
 */
package app.moment.ui;

public class ReasonCodeMapper {

    public static String toReasonCode(int reasonType) {
        switch (reasonType) {
            case 1:
                return "29999";
            case 3:
            case 18:
                return "10008";
            case 4:
            case 11:
                return "10003";
            case 5:
                return "10005";
            case 6:
                return "10001";
            case 7:
                return "10004";
            case 8:
            case 9:
                return "10002";
            case 12:
            case 13:
            case 15:
                return "10999";
            case 16:
                return "10007";
            case 17:
                return "10006";
        }
        return "10999";
    }
}
