package e;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

/**
 * Base of every screen. t sets the toolbar as the action bar, r gives its two switches, and s is
 * what the toolbar's up arrow does.
 */
public class j_2 extends AppCompatActivity {

    public final void t(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    public final BarSwitches r() {
        return new BarSwitches(getSupportActionBar());
    }

    public boolean s() {
        return super.onSupportNavigateUp();
    }

    @Override
    public final boolean onSupportNavigateUp() {
        return s();
    }

    public static final class BarSwitches {
        public final ActionBar actionBar;

        public BarSwitches(ActionBar actionBar) {
            this.actionBar = actionBar;
        }

        /** Shows the up arrow. */
        public final void m(boolean enabled) {
            actionBar.setDisplayHomeAsUpEnabled(enabled);
        }

        /** Shows the home affordance. */
        public final void n() {
            actionBar.setDisplayShowHomeEnabled(true);
        }
    }
}
