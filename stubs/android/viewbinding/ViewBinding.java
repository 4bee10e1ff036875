// Stand-in for the view binding interface that the data binding runtime 9.5.0 implements.
package android.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
