package com.brinotec.zeugma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.provider.MediaStore;

import com.brinotec.zeugma.interfaces.PoiInterface;
import com.brinotec.zeugma.interfaces.RouteInterface;
import com.brinotec.zeugma.interfaces.UserInterface;
import com.brinotec.zeugma.modals.ClientUser;
import com.brinotec.zeugma.utils.ApiClient;

import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The profile screen: the user's data, tours and photo, against the backend stand-in. */
public class ProfileTest extends BackendCase {

    private ClientUser userOnBackend(String sessionId) throws Exception {
        return ApiClient.getClient2().create(UserInterface.class).getUserInfo(sessionId).execute().body().getUser();
    }

    @Test
    public void profileShowsTheUserAndOpensToursAndLists() throws Exception {
        String session = logIn("ada@example.com").getSessionId();
        ApiClient.getClient2().create(PoiInterface.class).addPoiFavourite(session, "102", "").execute();
        ApiClient.getClient2().create(PoiInterface.class).sharePoi("103", "1", session).execute();
        backend.visit(session, "1");
        String followId = "" + ApiClient.getClient2().create(RouteInterface.class).followRoute(session, "2").execute().body().getFollowId();

        ProfileActivity activity = Robolectric.setupActivity(ProfileActivity.class);
        waitFor(() -> activity.myTourLayout.getChildCount() == 1);
        assertEquals("Ada", activity.nameText.getText().toString());
        assertEquals("1", activity.favoriCountText.getText().toString());
        assertEquals("1", activity.paylastiginCountText.getText().toString());
        assertEquals("1", activity.gezdiginCountText.getText().toString());
        assertEquals("3", activity.gezdiginTimeText.getText().toString());

        activity.favoriLayout.performClick();
        assertEquals("1", shadowOf(app).getNextStartedActivity().getStringExtra("headerType"));
        activity.paylastiginLayout.performClick();
        assertEquals("2", shadowOf(app).getNextStartedActivity().getStringExtra("headerType"));
        activity.gezdiginLayout.performClick();
        Intent visited = shadowOf(app).getNextStartedActivity();
        assertEquals(PoiListActivity.class.getName(), visited.getComponent().getClassName());
        assertTrue(visited.getStringExtra("poiList").contains("Fountain Mosaic"));

        activity.myTourLayout.getChildAt(0).performClick();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent tour = shadowOf(app).getNextStartedActivity();
        assertEquals(AllMonumentsTourActivity.class.getName(), tour.getComponent().getClassName());
        assertEquals(followId, tour.getStringExtra("followId"));

        activity.findViewById(R.id.iv_create_new_tour).performClick();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent create = shadowOf(app).getNextStartedActivity();
        assertEquals(CrateTourActivity.class.getName(), create.getComponent().getClassName());
        assertTrue(create.getBooleanExtra("isInside", false));

        activity.myTourLayout.getChildAt(0).findViewById(R.id.iv_tour_delete).performClick();
        assertEquals(activity.getString(R.string.turu_silmek_istedi_inize_emin_misiniz_), alertMessage());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> activity.myTourLayout.getChildCount() == 0);
        assertTrue(userOnBackend(session).getFollows().isEmpty());
    }

    @Test
    public void aNewPhotoIsUploadedAndShown() throws Exception {
        String session = logIn("ada@example.com").getSessionId();
        ProfileActivity activity = Robolectric.setupActivity(ProfileActivity.class);
        waitFor(() -> activity.nameText.getText().length() > 0);

        activity.editImage.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_camera).performClick();
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());

        Bundle extras = new Bundle();
        extras.putParcelable("data", Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888));
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtras(extras));
        waitFor(() -> activity.profileImage.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) activity.profileImage.getDrawable()).getBitmap().getWidth() == 400);
        assertEquals(600, ((BitmapDrawable) activity.profileImage.getDrawable()).getBitmap().getHeight());

        String href = userOnBackend(session).getImage().getHref();
        HttpURLConnection image = (HttpURLConnection) new URL(href).openConnection();
        assertEquals(200, image.getResponseCode());
        assertEquals("image/png", image.getContentType());
    }
}
