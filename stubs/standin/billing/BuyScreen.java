// Stand-in for Google Play's purchase screen, opened by the buy intent of BillingStandIn: it ends at once,
// unbought, as when the user backs out of the purchase: RESULT_CANCELED with response code 1 (user canceled).
package standin.billing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class BuyScreen extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent data = new Intent();
		data.putExtra("RESPONSE_CODE", 1);
		setResult(RESULT_CANCELED, data);
		finish();
	}
}
