/*
 * Factory whose createHolder returns a holder; the type parameter named Holder hides the Holder
 * interface here.
 */
package com.alleto.LoudiInHand.Plugins.convenientbanner.holder;

public interface CBViewHolderCreator<Holder> {

    Holder createHolder();

}
