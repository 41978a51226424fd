package com.callanor.model;

/**
 * One row of the payment option list: either a menu entry (wallet, new card, Google Pay) or a
 * saved card. The other field stays null.
 */
public class PaymentOption {

    private Menu menu;
    private CreditCard creditCard;

    public PaymentOption(Menu menu) {
        this.menu = menu;
    }

    public PaymentOption(CreditCard creditCard) {
        this.creditCard = creditCard;
    }

    public Menu getMenu() {
        return menu;
    }

    public CreditCard getCreditCard() {
        return creditCard;
    }
}
