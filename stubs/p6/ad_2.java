// Stand-in for a firebase-auth internal (obfuscated p6.ad_2): the kind of app verification asked for
// before a phone number is sent; a = the one used for phone sign-in.
package p6;

public enum ad_2 {
    a
}
