/*
 * Bank account details with Country and Currency objects, a photo string and an Android Uri;
 * Lombok @Data generates accessors and equals over all ten fields.
 */
package com.syvitia.livecore.model;

import android.net.Uri;

import lombok.Data;

/**
 * Description: 本地银行账号
 */

@Data
public class BankAccount {

    private String firstName;
    private String lastName;
    private String birthday;
    private Country country;
    private Currency currency;
    private String bankAccountNo;
    private String transitNo;
    private String branchNo;
    private String photo;
    private Uri picUri;
}
