/*
 * Robolectric tests that check the app's manifest and resources against the generated R class. The
 * second test walks every nested R class and loads each resource by its kind. It inflates all
 * layouts into one shared TableLayout, so that every R.id can then be looked up in that single
 * tree.
 */
package com.lantetix.giant.hunter.archery;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.TableLayout;
import java.lang.reflect.Field;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void manifestDeclaresAndUsesPushPermissionAndNamesTheApp() throws Exception {
        PackageManager packages = context.getPackageManager();
        // Throws if the manifest declares no such permission.
        PermissionInfo permission = packages.getPermissionInfo(Manifest.permission.C2D_MESSAGE, 0);
        assertEquals(context.getPackageName(), permission.packageName);
        // Signature protection grants the permission only to apps signed with the same
        // certificate.
        assertEquals(PermissionInfo.PROTECTION_SIGNATURE, permission.getProtection());
        var app = packages.getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
        assertTrue(Arrays.asList(app.requestedPermissions).contains(Manifest.permission.C2D_MESSAGE));
        assertEquals(R.drawable.app_icon, context.getApplicationInfo().icon);
        assertEquals(context.getString(R.string.app_name),
                context.getApplicationInfo().loadLabel(packages).toString());
    }

    @Test
    public void everyIdInRNamesItsResource() throws Exception {
        var resources = context.getResources();
        TableLayout layouts = new TableLayout(context); // holds roots that set no size
        for (Class<?> type : R.class.getDeclaredClasses()) {
            for (Field field : type.getFields()) {
                int id = field.getInt(null);
                assertEquals(type.getSimpleName(), resources.getResourceTypeName(id));
                assertEquals(field.getName(), resources.getResourceEntryName(id));
                if (type == R.drawable.class) {
                    assertNotNull(context.getDrawable(id));
                } else if (type == R.layout.class) {
                    // Passing the TableLayout as root attaches each inflated tree to it, which the
                    // id check below relies on.
                    LayoutInflater.from(context).inflate(id, layouts);
                } else if (type != R.id.class) {
                    // Ids are skipped here because they carry no value; getValue throws if any
                    // other entry cannot resolve, with references followed.
                    resources.getValue(id, new TypedValue(), true);
                }
            }
        }
        // Runs only after every layout is inflated, so each id must occur in some layout.
        for (Field view : R.id.class.getFields()) {
            assertNotNull(view.getName(), layouts.findViewById(view.getInt(null)));
        }
        var xml = resources.getXml(R.xml.file_paths);
        xml.next(); // START_DOCUMENT
        // Skips whitespace to the root element.
        xml.nextTag();
        assertEquals("paths", xml.getName());
    }
}
