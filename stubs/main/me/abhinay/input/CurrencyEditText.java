// Stand-in for me.abhinay.input (CurrencyEditText), which no registry serves: an amount field
// that reads back what was typed as a number, without its currency symbol, spaces and delimiters.
package me.abhinay.input;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class CurrencyEditText extends AppCompatEditText {
    private String currency = CurrencySymbols.NONE;
    private String separator = ".";
    private boolean decimals = true;

    /**
     * Adds no text watcher, so typed text stays as typed, where the library inserts the currency
     * symbol and delimiters while the user types.
     */
    public CurrencyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDelimiter(boolean delimiter) {
        // Typed text is read back either way: delimiters are dropped in getCleanDoubleValue.
    }

    public void setSpacing(boolean spacing) {
        // Spaces are dropped in getCleanDoubleValue either way.
    }

    public void setDecimals(boolean decimals) {
        this.decimals = decimals;
    }

    public void setSeparator(String separator) {
        this.separator = separator;
    }

    /** The typed amount, 0 when nothing that reads as a number was typed. */
    public double getCleanDoubleValue() {
        String text = getText() == null ? "" : getText().toString();
        if (!currency.isEmpty()) {
            text = text.replace(currency, "");
        }
        StringBuilder clean = new StringBuilder();
        for (char c : text.toCharArray()) {
            if (Character.isDigit(c)) {
                clean.append(c);
            } else if (decimals && separator.indexOf(c) >= 0) {
                clean.append('.');
            }
        }
        try {
            return clean.length() == 0 ? 0 : Double.parseDouble(clean.toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
