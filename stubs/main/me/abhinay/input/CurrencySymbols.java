// Stand-in for me.abhinay.input (CurrencyEditText), which no registry serves: the symbols the
// app passes to setCurrency.
package me.abhinay.input;

public class CurrencySymbols {
    /**
     * Holds only NONE, where the library's class also defines currency symbols.
     */
    public static final String NONE = "";
}
