/*
 * Shows one course: it loads the course detail for the intent's "id", then either sets up the
 * video player or shows a lock panel, and fills in the teacher, summary, like state and courseware
 * button. The comment list is loaded on every resume and on pull-to-refresh, and each successful
 * load builds a new adapter. Taps on a comment's like send a request, and the saved row index is
 * used to update that row's liked flag and count. Playback progress is kept as a running maximum
 * in playSecond and totalSecond. When the course is opened from a training plan and progress
 * reaches the given fraction, saveTrainTime posts it once. The detail stored in data is null until
 * the first response, and handlers that read it check for that first.
 */
package com.garvivel.cyzk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvivel.cyzk.Entity.BaseResponseEntity;
import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.widget.CustomRoundImageView;
import com.garvivel.cyzk.activity.widget.RecyclerViewDivider;
import com.garvivel.cyzk.activity.widget.TopbarView;
import com.garvivel.cyzk.adapter.ClassCommentAdapter;
import com.garvivel.cyzk.adapter.newadapter.find.HotCommentAdapter;
import com.garvivel.cyzk.model.ClassComentEntity;
import com.garvivel.cyzk.model.ClassDetailEntity;
import com.garvivel.cyzk.netUtil.Constants;
import com.garvivel.cyzk.playerui.StandardVideoController;
import com.garvivel.cyzk.playerui.component.CompleteView;
import com.garvivel.cyzk.playerui.component.ErrorView;
import com.garvivel.cyzk.playerui.component.GestureView;
import com.garvivel.cyzk.playerui.component.PrepareView;
import com.garvivel.cyzk.playerui.component.TitleView;
import com.garvivel.cyzk.playerui.component.VodControlView;
import com.garvivel.cyzk.util.CommonUtits;
import com.garvivel.cyzk.util.CreditUtils;
import com.garvivel.cyzk.util.LogUtils;
import com.garvivel.cyzk.util.ShareUtil;
import com.garvivel.cyzk.util.ToastUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.Headers;
import com.bumptech.glide.request.RequestOptions;
import com.dueeeke.videoplayer.ijk.IjkPlayerFactory;
import com.dueeeke.videoplayer.player.VideoView;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Course detail screen that also acts as the pull-to-refresh listener for the comment list. Views
 * are bound by ButterKnife in onCreate, so none of the bound fields can be used before that call.
 */
public class ClassDetailActivity extends BaseActivity  implements SwipeRefreshLayout.OnRefreshListener{

    @BindView(R.id.player)
    VideoView player;

    @BindView(R.id.iv_header)
    CustomRoundImageView iv_header;
    @BindView(R.id.topbview)
    TopbarView topbview;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_from)
    TextView tv_from;

    @BindView(R.id.tv_des)
    TextView tv_des;

    @BindView(R.id.fl_lock)
    RelativeLayout fl_lock;

    @BindView(R.id.rl_teacher)
    RelativeLayout rl_teacher;

    /**
     * Teacher fields are filled from the detail response and forwarded to TeacherInfoActivity. On
     * the outer-trainer path only name and from are set, so userId and headUri stay null there.
     */
    private String userId,headUri,name,from;

    @BindView(R.id.hotcommentImageGoodNor)
    ImageView hotcommentImageGoodNor;
    @BindView(R.id.hotcommentImageGoodPre)
    ImageView hotcommentImageGoodPre;

    /**
     * Course detail from initNetAll. It is null until a successful response, which is why the
     * click handlers return early and why initVodie is called only after it is assigned.
     */
    private ClassDetailEntity.DetailBean data;

    @BindView(R.id.tv_lock)
    TextView tv_lock;

    @BindView(R.id.tv_look)
    TextView tv_look;


    @BindView(R.id.ll_zan)
    LinearLayout ll_zan;

    @BindView(R.id.finddetailRecyclerview)
    RecyclerView finddetailRecyclerview;

    @BindView(R.id.finddetailtInput)
    EditText finddetailtInput;

    /**
     * Replaced as a whole by each successful comment load. Positions reported by the adapter index
     * into this list.
     */
    private List<ClassComentEntity.DetailBean> commentInfoList;

    ClassCommentAdapter adapter;

    /**
     * Row of a pending comment-like request. -1 means none. It is set on tap and put back to -1
     * after a successful response.
     */
    private int position_good = -1;

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipe_refresh;

    /**
     * Taken from the progress callback together with playSecond, so it holds the duration reported
     * at the last forward step.
     */
    private int totalSecond=0;//课程总时长

    /**
     * Only ever grows, because the progress callback stores a value only when it is larger.
     * Seeking back therefore never lowers it.
     */
    private int playSecond=0;//已播放到的最大进度

    /**
     * True until the first start tap. That tap clears it so that currentTime is stamped only once.
     */
    private boolean start=true;

    /**
     * Epoch seconds at the first start tap.
     */
    private long currentTime;

    /**
     * Read from the intent with a default of 0. Only the value 1 lets progress trigger
     * saveTrainTime.
     */
    private int isFrom;//是否是从培训计划进来学习的

    /**
     * Fraction of the total duration that must be reached before training time is saved. With the
     * default of 0, the first forward progress already meets the threshold.
     */
    private float percent;


    /**
     * Glide options for the video cover thumbnail. The same default image is used while loading
     * and on error.
     */
    private RequestOptions optionss = new RequestOptions()
            .centerCrop()
            .placeholder(R.mipmap.ic_default_class_detail)
            .error(R.mipmap.ic_default_class_detail)
            .diskCacheStrategy( DiskCacheStrategy.ALL);

    private ImageView thumb;
    /**
     * Allows saveTrainTime to run only once per activity instance, even though progress keeps
     * passing the threshold.
     */
    private boolean trainTimePending=true;

    /**
     * setAdapter runs on every comment reload. Without this flag a new divider decoration would be
     * added each time and the dividers would stack.
     */
    private boolean dividerAdded=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_detail);
        ButterKnife.bind(this);
        topbview.setCenterText(getIntent().getStringExtra("title"));
        topbview.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Both training values are read before the detail request starts, so the progress listener
        // built later sees them.
        isFrom=getIntent().getIntExtra("isFrom",0);
        percent=getIntent().getFloatExtra("percent",0);
        initNetAll();
        rl_teacher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps before the detail response arrives are ignored, because data and the
                // teacher fields are still unset.
                if (data == null) {
                    return;
                }
                startActivity(new Intent(ClassDetailActivity.this, TeacherInfoActivity.class)
                        .putExtra("courseId",data.get_id())
                        .putExtra("uri",headUri)
                        .putExtra("name",name)
                        .putExtra("from",from)
                        .putExtra("userId",userId) );
            }
        });

        // The keyboard's send action posts the comment for the intent's course id. Returning true
        // consumes the action, and other actions fall through.
        finddetailtInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if(actionId== EditorInfo.IME_ACTION_SEND){
                    addComment(getIntent().getStringExtra("id"));
                    return true;
                }
                return false;
            }
        });
        ll_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (data == null) {
                    return;
                }
                // The like icon is flipped locally before the request. The response of
                // pointLike(id) does not change the icon again.
                if (hotcommentImageGoodPre.getVisibility()==View.VISIBLE){
                    hotcommentImageGoodPre.setVisibility(View.GONE);
                    hotcommentImageGoodNor.setVisibility(View.VISIBLE);
                }else{
                    hotcommentImageGoodPre.setVisibility(View.VISIBLE);
                    hotcommentImageGoodNor.setVisibility(View.GONE);
                }
                // The one-argument overload likes the course itself, as opposed to a comment row.
                pointLike(data.get_id());
            }});

        // Pull-to-refresh reloads only the comments, not the course detail.
        swipe_refresh.setOnRefreshListener(this);

    }

    /**
     * Builds the player and its controller from data, which must be non-null. The video URL ends
     * with the courseware id, or with the bare path when there is no courseware. Components are
     * added to the controller one by one, and the player gets the controller and its engine
     * factory at the end.
     */
    private void initVodie() {

        if (data.getCourseware()!=null) {
            player.setUrl(Constants.URL_PREFIX_COURSE + "/hadoop/video/" + data.getCourseware().get_id());
        } else {
            player.setUrl(Constants.URL_PREFIX_COURSE + "/hadoop/video/" );
        }
        StandardVideoController controller = new StandardVideoController(this);
        controller.setEnableOrientation(true);

        PrepareView prepareView = new PrepareView(this);
        thumb = (ImageView) prepareView.findViewById(R.id.thumb);
        // The cover is fetched with an Authorization header. getHeaders reads the stored token
        // when Glide calls it, not when the GlideUrl is built.
        GlideUrl glideUrl = new GlideUrl(Constants.URL_PREFIX + data.getCover(), new Headers() {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> map = new HashMap<>();
                map.put("Authorization", ShareUtil.getString("TOKEN"));
                return map;
            }
        });
        Glide.with(this).load(glideUrl).apply(optionss).into(thumb);

        // The controller's standard prepare view is configured to start playback on click.
        prepareView.setClickStart();
        controller.addControlComponent(prepareView);
        CompleteView completeView = new CompleteView(this);
        // The audio icon is hidden only when courseware exists and its mimetype lacks "audio".
        // With no courseware the icon stays visible.
        if (data.getCourseware()!=null && !data.getCourseware().getMimetype().contains("audio")) {
            completeView.iv_audio.setVisibility(View.GONE);
        }

        // The complete view receives the test list. The completion listener below acts only when
        // that list is null or empty. In that case it marks the course as watched and uploads the
        // video credit, and with tests present it does nothing.
        completeView.setList(data.getTests());
        controller.setOnCompletedListener(new StandardVideoController.OnCompletedListener() {
            @Override
            public void OnCompleted() {
                if (data.getTests()==null ||data.getTests().size()==0){
                    subLookVideo();
                    CreditUtils.getInstance().uploadCredit(Constants.VEDIOSCORE);
                }
            }
        });
        controller.addControlComponent(completeView);
        controller.addControlComponent(new ErrorView(this));
        controller.addControlComponent(new TitleView(this));
        VodControlView vodControlView = new VodControlView(this);
        // Same rule as the complete view's audio icon, applied to the control bar's icon.
        if (data.getCourseware()!=null && !data.getCourseware().getMimetype().contains("audio")) {
            vodControlView.getIv_audio().setVisibility(View.GONE);
        }
        vodControlView.setOnClickSpeedListener(new VodControlView.OnClickSpeedListener() {
            @Override
            public void OnClickSpeed(float speed) {
                // The speed chosen in the control bar is passed straight to the player.
                player.setSpeed(speed);
            }
        });
        //设置点击开始播放的动作
        vodControlView.setOnStartListener(new VodControlView.StartListener() {
            @Override
            public void startListener() {
                // Only the first start tap records the time. Later pauses and restarts keep the
                // first stamp.
                if (start){
                    start=false;
                    currentTime=System.currentTimeMillis()/1000;
                }
            }
        });
        //在播放的过程中设置实时监听的数据
        vodControlView.setOnProgressListener(new VodControlView.ProgressListener() {
            @Override
            public void progressListener(int currentDuration, int totalDuration) {
                // Progress that does not pass the current maximum is ignored. For example, reports
                // of 30, 20 and 40 leave playSecond at 30, 30 and then 40.
                if (currentDuration > playSecond){
                    playSecond=currentDuration;
                    totalSecond=totalDuration;

                    // The threshold is totalDuration times percent, compared as floats. For
                    // example, a total of 600 with percent 0.8 gives 480.0, so the save happens at
                    // the first report of 480 or more, and only when isFrom is 1.
                    if (isFrom==1 && playSecond >= totalDuration*percent && trainTimePending){
                        trainTimePending=false;
                        saveTrainTime();}
                }

            }
        });
        controller.addControlComponent(vodControlView);
        controller.addControlComponent(new GestureView(this));
        controller.setCanChangePosition(false);
        player.setVideoController(controller);
        //使用IjkPlayer播放
        player.setPlayerFactory(IjkPlayerFactory.create());

    }


    /**
     * GET /course/{id} with the stored token and an empty page parameter. The body is parsed once
     * for its result field and again as ClassDetailEntity. On error the message is only logged, so
     * the page keeps its empty views.
     */
    private void initNetAll() {
        String TOKEN= ShareUtil.getString("TOKEN");
        OkHttpUtils.get().url(Constants.URL_PREFIX + "/course/" + getIntent().getStringExtra("id"))
                .addHeader("Authorization",TOKEN)
                .addParams("page","")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i("Fragfind",e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i("Fragfind",response);
                BaseResponseEntity baseResponseEntity = new Gson().fromJson(response, BaseResponseEntity.class);
                String result = baseResponseEntity.getResult();
                if (result.equals("success")){
                    ClassDetailEntity classDetailEntity = new Gson().fromJson(response, ClassDetailEntity.class);
                    if (classDetailEntity.getDetail()!=null){
                        data = classDetailEntity.getDetail();
                    // Playback is set up only for paying users or when freeWatch is 1. Otherwise
                    // the lock panel and its text are shown instead, and the player is never
                    // configured.
                    if (data.isPayUser() || data.getFreeWatch()==1){
                        initVodie();
                        player.setVisibility(View.VISIBLE);
                        }else{
                            fl_lock.setVisibility(View.VISIBLE);
                            tv_lock.setText("仅限查验员管理平\n台会员单位查阅");
                        }

                        // The teacher comes from the creator record when one exists. Otherwise the
                        // outer trainer name and organisation fields are used, and no portrait or
                        // user id is set.
                        if (classDetailEntity.getDetail().getCreatePerson()!=null){
                            tv_name.setText(classDetailEntity.getDetail().getCreatePerson().getName());
                            headUri=classDetailEntity.getDetail().getCreatePerson().getPortrait().getOriginal();
                            name=classDetailEntity.getDetail().getCreatePerson().getName();
                            from=classDetailEntity.getDetail().getCreatePerson().getOrganization();
                            tv_from.setText("工作单位："+classDetailEntity.getDetail().getCreatePerson().getOrganization());
                            userId=classDetailEntity.getDetail().getCreatePerson().get_id();
                        }else{
                            tv_name.setText(classDetailEntity.getDetail().getOuterTrainer());
                            name=classDetailEntity.getDetail().getOuterTrainer();
                            tv_from.setText("工作单位："+classDetailEntity.getDetail().getOtc());
                            from=classDetailEntity.getDetail().getOtc();

                        }
                     RequestOptions options = new RequestOptions();
                     options=RequestOptions.circleCropTransform().placeholder(R.mipmap.ic_deafult);
                     // Loads the portrait as a circle, with a default image as placeholder.
                     Glide.with(ClassDetailActivity.this).load(headUri).apply(options).into(iv_header);
                        tv_des.setText(classDetailEntity.getDetail().getSummary());
                        // Only the icon that matches the server's liked state is made visible
                        // here. The click handler toggles between the two icons later.
                        if (classDetailEntity.getDetail().isIsLiked()){
                            hotcommentImageGoodPre.setVisibility(View.VISIBLE);
                        }else{
                            hotcommentImageGoodNor.setVisibility(View.VISIBLE);
                        }
                        // The courseware button appears whenever a classppt exists. Locked users
                        // get a grey background and no click listener. Everyone else opens
                        // CourseWebActivity with the ppt id and file type.
                        if (classDetailEntity.getDetail().getClassppt() !=null){
                           tv_look.setVisibility(View.VISIBLE);
                            if (!data.isPayUser() && data.getFreeWatch()!=1){
                                tv_look.setBackground(getResources().getDrawable(R.drawable.button_circle_fill_grey_conner_little));
                            }else{
                                tv_look.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Intent intent = new Intent(ClassDetailActivity.this, CourseWebActivity.class);
                                        intent.putExtra("title", getIntent().getStringExtra("title"));
                                        intent.putExtra("id", data.getClassppt().get_id());
                                        intent.putExtra("type", data.getClassppt().getFiletype());
                                        startActivity(intent);
                                    }
                                });
                            }
                        }


                    }

                }
            }
        });
    }

    /**
     * POST /course/trainee/{courseId}/{userId} marks the course as watched for the stored user.
     * The response is parsed, but nothing else is done with it.
     */
    private void subLookVideo(){
        String TOKEN= ShareUtil.getString("TOKEN");

        OkHttpUtils.post().url(Constants.URL_PREFIX+"/course/trainee/"+getIntent().getStringExtra("id")+"/"+ShareUtil.getString("userId"))
                .addHeader("Authorization",TOKEN)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i("initNetComment",e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i("video","提交成功");
                BaseResponseEntity baseResponseEntity = new Gson().fromJson(response, BaseResponseEntity.class);
                String result = baseResponseEntity.getResult();
                if (result.equals("success")){
                }
            }
        });
    }

    /**
     * 保存课程所对应的时长
     */
    private void saveTrainTime() {
        // Sends courseId taken from the "trainCourseId" extra, and both second counts as strings,
        // as a JSON body. For example, a total of 600 and progress of 480 are sent as "600" and
        // "480". The URL is TRAIN_TIME_SAVE plus the user id and the "trainId" extra.
        String TOKEN= ShareUtil.getString("TOKEN");
        Map<String,String> map=new HashMap<>();
        map.put("courseId",getIntent().getStringExtra("trainCourseId"));
        map.put("totalSecond",""+totalSecond);
        map.put("playSecond",""+playSecond);
        String json = new Gson().toJson(map);
        RequestBody body=RequestBody.create(MediaType.parse("application/json; charset=utf-8"),json);
        Request request = new Request.Builder().url(Constants.URL_PREFIX+Constants.TRAIN_TIME_SAVE + ShareUtil.getString("userId")+"/"+getIntent().getStringExtra("trainId"))
                .post(body)
                .addHeader("Authorization",TOKEN)
                .addHeader("Content-Type","application/json").build();
        // The call is enqueued on a plain OkHttp client, so its callbacks run off the main thread.
        // Failures are ignored.
        OkHttpUtils.initClient(new OkHttpClient()).getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is closed without being read. Result code 120 lets the caller tell that
                // training time was posted.
                response.close();
                setResult(120);
            }
        });
    }

    /**
     * GET /course/comment/{id}. Both the error path and the response path stop the refresh
     * spinner. An empty detail list returns early, which leaves the previous list and adapter on
     * screen.
     */
    private void initNetComment() {
        String TOKEN= ShareUtil.getString("TOKEN");
        OkHttpUtils.get().url(Constants.URL_PREFIX+"/course/comment/"+getIntent().getStringExtra("id"))
                .addHeader("Authorization",TOKEN)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i("initNetComment",e.getMessage());
               swipe_refresh.setRefreshing(false);
            }

            @Override
            public void onResponse(String response, int id) {
                swipe_refresh.setRefreshing(false);
                LogUtils.i("initNetComment",response);
                BaseResponseEntity baseResponseEntity = new Gson().fromJson(response, BaseResponseEntity.class);
                String result = baseResponseEntity.getResult();
                if (result.equals("success")){
                    ClassComentEntity classComentEntity = new Gson().fromJson(response, ClassComentEntity.class);
                    if (classComentEntity==null||classComentEntity.getDetail().size()==0){
                        return;
                    }
                    commentInfoList=classComentEntity.getDetail();
                    setAdapter();
                }
            }
        });
    }

    /**
     * Likes or unlikes one comment. isGood is the row's current liked state: true unlikes and
     * subtracts one, false likes and adds one. For example, a row with 5 likes that is not yet
     * liked becomes liked with 6. The row index is copied to a final local because position_good
     * can change before the response arrives.
     */
    private void pointLike(String id, final boolean isGood) {
        String TOKEN= ShareUtil.getString("TOKEN");
        final int position = position_good;
        OkHttpUtils.get().url(Constants.URL_PREFIX+"/likeys/like")
                .addParams("zyid",id)
                .addParams("zylx","6")
                .addHeader("Authorization",TOKEN)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i("initNetComment",e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i("initNetComment",response);
                BaseResponseEntity baseResponseEntity = new Gson().fromJson(response, BaseResponseEntity.class);
                String result = baseResponseEntity.getResult();
                if (result.equals("success")){
                    if (isGood){//原来是true是取消赞
                        if (position!=-1){
                            ClassComentEntity.DetailBean detailBean =  commentInfoList.get(position);
                            detailBean.setLiked(false);
                            detailBean.setLikes( detailBean.getLikes() - 1);
                        }
                        // Only the changed row is redrawn. Change animations are turned off in
                        // setAdapter, so the update does not cross-fade.
                        adapter.notifyItemChanged(position);
                        position_good=-1;
                    }else{
                        if (position!=-1){
                            ClassComentEntity.DetailBean detailBean =  commentInfoList.get(position);
                            detailBean.setLiked(true);
                            detailBean.setLikes( detailBean.getLikes() + 1);
                        }
                        adapter.notifyItemChanged(position);
                        position_good=-1;
                    }

                }
            }
        });
    }


    /**
     * Likes the course itself with type "5". The icon toggle is done by the caller, and the
     * response is only parsed.
     */
    private void pointLike(String id) {
        String TOKEN= ShareUtil.getString("TOKEN");
        OkHttpUtils.get().url(Constants.URL_PREFIX+"/likeys/like")
                .addParams("zyid",id)
                .addParams("zylx","5")
                .addHeader("Authorization",TOKEN)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i("initNetComment",e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i("initNetComment",response);
                BaseResponseEntity baseResponseEntity = new Gson().fromJson(response, BaseResponseEntity.class);
                String result = baseResponseEntity.getResult();
                if (result.equals("success")){
                }
            }
        });
    }


    /**
     * Trims the input. Empty text shows a toast and sends nothing. Otherwise it posts the content
     * with level "first".
     */
    private void addComment(String id) {

        String TOKEN= ShareUtil.getString("TOKEN");
        Map<String,String> map=new HashMap<>();
        String content=finddetailtInput.getText().toString().trim();
        if (TextUtils.isEmpty(content)){
            ToastUtil.oneToast(this,"评论内容不能为空");
            return;
        }
        map.put("content",content);
        map.put("level","first");
        OkHttpUtils.post().url(Constants.URL_PREFIX+"/course/comment/"+id).params(map).addHeader("Authorization",TOKEN)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.oneToast(ClassDetailActivity.this,e.getMessage());
            }

            // Any response, whatever its result, clears the input, hides the keyboard, reloads the
            // comments and uploads the answer credit.
            @Override
            public void onResponse(String response, int id) {
                LogUtils.i("addcomment",response);
                finddetailtInput.setText("");
                CommonUtits.hideKeyboard(finddetailtInput);
                initNetComment();
                CreditUtils.getInstance().uploadCredit(Constants.ANSWERSCORE);
            }
        });
    }

    /**
     * Runs on every successful comment load. Each run builds a fresh adapter over the new list, so
     * adapter positions always match commentInfoList.
     */
    private void setAdapter() {
        finddetailRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        if (!dividerAdded) {
            dividerAdded = true;
            finddetailRecyclerview.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.VERTICAL,3, getResources().getColor(R.color.linecolor)));
        }
        adapter = new ClassCommentAdapter(ClassDetailActivity.this,  commentInfoList,"");
        ((SimpleItemAnimator) finddetailRecyclerview.getItemAnimator()).setSupportsChangeAnimations(false);
        finddetailRecyclerview.setAdapter(adapter);
        adapter.setOnGoodClickLitener(new HotCommentAdapter.onGoodClickLitener() {
            @Override
            public void onItemGoodClick(int position) {

                // The tapped row is kept here; pointLike keeps it for its own response.
                position_good = position;
                ClassComentEntity.DetailBean detailBean =  commentInfoList.get(position);
                // The row's current liked state is passed in, so the request direction matches
                // what is on screen.
                pointLike(commentInfoList.get(position).get_id(),commentInfoList.get(position).getLiked());

            }
        });
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Pausing here stops playback while the screen is hidden.
        player.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs on first launch as well, which makes it the initial comment load, since
        // onCreate never calls initNetComment.
        player.resume();
        initNetComment();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player's resources when the screen is destroyed.
        player.release();

    }




    @Override
    public void onBackPressed() {
        // The player handles back first. The activity's default back handling runs only when the
        // player returns false.
        if (!player.onBackPressed()) {
            super.onBackPressed();
        }
    }



    @Override
    public void onRefresh() {
        // The spinner is set explicitly because initNetComment turns it off in both of its
        // callbacks.
        swipe_refresh.setRefreshing(true);
        initNetComment();
    }
}
