package app.sequence;

import android.content.Context;
import android.os.BaseBundle;

import androidx.fragment.app.Fragment;

import com.briverix.yumitask.R;
import com.briverix.yumitask.data.model.UserInfo;
import com.briverix.yumitask.mvvm.browser.BaseBrowserFragment;
import com.briverix.yumitask.mvvm.login.BindPhoneFragment;
import com.briverix.yumitask.mvvm.login.LoginViewModel;
import com.google.android.material.button.MaterialButton;

import java.util.List;

import org.json.JSONObject;

import com.briverix.yumitask.databinding.FragmentBindPhoneBinding;

/**
 * 调度action
 */
public final class ActionDispatcher implements y5.l_2 {
	/**
	 * kind chooses the branch in invoke. receiver must be the type that branch casts to.
	 */
	public final int kind;
	public final Object receiver;
	
	/**
	 * Kind 0 wraps a no-argument function. invoke only passes obj to j_2.e and never uses its
	 * value.
	 */
	public ActionDispatcher(y5.a_2 function){
		this.kind=0;
		this.receiver=(z5.l_2)function;
	}
	
	public ActionDispatcher(Object receiver,int id){
		this.kind=id;
		this.receiver=receiver;
	}
	
	@Override
	public Object invoke(Object obj){
		z5.E_2 typeReference = null;
		boolean isAddCommonParameter = false;
		Object receiver=this.receiver;
		switch(this.kind){
			case 0:
				z5.j_2.e(obj,"it");
				return(((y5.a_2)(z5.l_2)receiver).invoke());
            
			case 1:
				// Kind 1: receiver is a BaseBrowserFragment. obj is JSON with a required path and
				// an optional title and isAddCommonParameter.
				String tabJson = (String) obj;
				if(tabJson == null || tabJson.length() == 0){
					Z0.c_2.b(R.string.json_string_empty);
				}else{
					try{
						JSONObject jsonObject = new JSONObject(tabJson);
						String path = jsonObject.getString("path");
						// If title or the flag is missing, the empty string and false are kept.
						String title = "";
						try{
							title = jsonObject.getString("title");
						}catch(Exception ignored){
						}
						try{
							isAddCommonParameter = jsonObject.getBoolean("isAddCommonParameter");
						}catch(Exception ignored){
						}
						// Paths that match the URL pattern open in the browser container. Any
						// other path is routed as is.
						boolean isUrl = b1.f_2.a("[a-zA-z]+://[^\\s]*",path);
						Fragment fragment = (BaseBrowserFragment) receiver;
						if(isUrl){
							boolean routerState = c5.e_2.a_5;
							g5.e_2 request = new g5.e_2("/browser/BrowserContainer");
							BaseBundle extras = request.d;
							extras.putString("targetUrl",path);
							extras.putString("title",title);
							extras.putString("bottomCompose","none");
							extras.putBoolean("isAddCommonParameter",isAddCommonParameter);
							request.f(fragment.getActivity(),null);
						}else{
							boolean routerState = c5.e_2.a_5;
							new g5.e_2(path).f(fragment.getActivity(),null);
						}
					}catch(Exception e){
						// A JSON or routing exception shows an error message and is not rethrown.
						Z0.c_2.c("error native json string");
					}
				}
				return l5.s.a;
            
			case 2:
				// Kind 2: obj is the countdown's remaining millis. Zero restores the start text
				// and enables the button. Any other value shows the number and disables it.
				Long millisUntilFinished = (Long) obj;
				int defaultMode = BindPhoneFragment.DEFAULT_MODE;
				H0.a_2 dataBinding = ((BindPhoneFragment) receiver).binding;
				z5.j_2.b(dataBinding);
				MaterialButton materialButton = ((FragmentBindPhoneBinding) dataBinding).sendCodeButton;
				if(millisUntilFinished != null && millisUntilFinished.longValue() == 0){
					materialButton.setText(Z0.g_2.b(R.string.start_countdown));
					Context context = materialButton.getContext();
					z5.j_2.d(context,"getContext(...)");
					materialButton.setTextColor(Z0.g_2.a(context,R.attr.colorPrimary));
					materialButton.setEnabled(true);
				}else{
					Context context = materialButton.getContext();
					z5.j_2.d(context,"getContext(...)");
					materialButton.setTextColor(Z0.g_2.a(context,R.attr.colorOnSurface));
					materialButton.setText(millisUntilFinished.toString());
					materialButton.setEnabled(false);
				}
				return l5.s.a;
            
			case 3:
				// Kind 3: every login result sets loginStatus to true. The UserInfo is not read.
				UserInfo sdkResult = (UserInfo) obj;
				((LoginViewModel) receiver).loginStatus.setValue(Boolean.TRUE);
				return l5.s.a;
            
			case 4:
				// Kind 4 adds "type" and "value" elements, then copies the serializer's
				// annotations onto the descriptor.
				f7.a_2 buildSerialDescriptor = (f7.a_2) obj;
				z5.j_2.e(buildSerialDescriptor,"$this$buildSerialDescriptor");
				f7.a_2.a(buildSerialDescriptor,"type",h7.N_2.b);
				d7.d_2 polymorphicSerializer = (d7.d_2) receiver;
				f7.a_2.a(buildSerialDescriptor,"value",f7.i.b("kotlinx.serialization.Polymorphic<"+polymorphicSerializer.a.D()+">",f7.j_2.a_2.a,new f7.e_2[ 0 ],new M0.c_2(14)));
				List annotations = polymorphicSerializer.b;
				z5.j_2.e(annotations,"<set-?>");
				buildSerialDescriptor.b = annotations;
				return l5.s.a;
            
			case 5:
				// Kinds 5 and 6 render the entry at the index as its name, then ": ", then a() of
				// that element.
				int index = (Integer) obj;
				f7.f_2 serialDescriptorImpl = (f7.f_2) receiver;
				return serialDescriptorImpl.f[ index ]+": "+serialDescriptorImpl.g[ index ].a();
            
			case 6:
				int position = (Integer) obj;
				h7.F_2 pluginGeneratedSerialDescriptor = (h7.F_2) receiver;
				return pluginGeneratedSerialDescriptor.e_4[ position ]+": "+pluginGeneratedSerialDescriptor.g(position).a();
            
			case 7:
				m5.a_2 abstractCollection = (m5.a_2) receiver;
				// Kind 7 prints the collection as "(this Collection)" when it contains itself, so
				// its string form does not recurse.
				return obj==abstractCollection?"(this Collection)":String.valueOf(obj);
            
			default:
				// Any other kind renders a type projection. A null variance gives "*".
				G5.p_2 projection = (G5.p_2) obj;
				int flags = z5.E_2.e;
				z5.j_2.e(projection,"it");
				((z5.E_2) receiver).getClass();
				G5.q_2 variance = projection.a;
				if(variance == null) return"*";
				G5.n_2 type = projection.b;
				if(type instanceof z5.E_2) typeReference = (z5.E_2) type;
				// Uses the plain string form when the type is not a z5.E_2 or a(true) returns
				// null.
				if(typeReference==null||(obj=typeReference.a(true))==null) obj=String.valueOf(type);
				// Ordinal 0 has no prefix, 1 gets "in ", 2 gets "out ". Any other ordinal throws.
				int ordinal = variance.ordinal();
				if(ordinal==0) return obj;
				if(ordinal==1) return"in ".concat((String) obj);
				if(ordinal==2) return"out ".concat((String) obj);
				throw new l5.i();
		}
	}
	
	
}
