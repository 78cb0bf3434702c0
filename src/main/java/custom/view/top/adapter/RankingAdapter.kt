/*
 * Fills a RecyclerView standings list, where each row shows a rank, a team logo, a team name, win,
 * loss and draw counts and a difference value. setRankingTeamList replaces the backing list and
 * rebinds all rows. The inner ViewHolder turns each RankingTeam's team code into a logo resource
 * and a name through the adapter's private lookups.
 */
package custom.view.top.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.seldedex.ma2.R
import com.seldedex.ma2.databinding.ItemRankingBinding
import custom.view.top.model.RankingTeam

/**
 * 順位表のアダプター
 */
class RankingAdapter : RecyclerView.Adapter<RankingAdapter.ViewHolder>() {

    private var rankingTeamList: List<RankingTeam> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemRankingBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val rankingTeam = rankingTeamList[position]
        holder.onBind(rankingTeam)
    }

    override fun getItemCount(): Int = rankingTeamList.size

    fun setRankingTeamList(rankingTeamList: List<RankingTeam>) {
        // Copies the argument into a new list, so outside changes need another call, then rebinds
        // every row.
        this.rankingTeamList = rankingTeamList.toMutableList()
        notifyDataSetChanged()
    }

    /**
     * Resolves the logo by name at run time: the code picks a drawable name, and getIdentifier
     * looks it up in this app's package. An unknown code yields an empty name, for which
     * getIdentifier returns 0 because no resource matches.
     */
    private fun getResIdFromTeamCode(context: Context, teamCode: String): Int {
        // 1.チームIDから、drawableのファイル名を取得する
        val resourceStr = when (teamCode) {
            "1947001" -> "lion_logo_giants" // 巨人
            "1954001" -> "lion_logo_dragons" // 中日
            "1961001" -> "lion_logo_tigers" // 阪神
            "1968001" -> "lion_logo_carp" // 広島
            "1992001" -> "lion_logo_marines" // ロッテ
            "2004001" -> "lion_logo_fighters" // 日本ハム
            "2005001" -> "lion_logo_hawks" // ソフトバンク
            "2005002" -> "lion_logo_buffaloes" // オリックス
            "2005003" -> "lion_logo_eagles" // 楽天
            "2006001" -> "lion_logo_swallows" // ヤクルト
            "2008001" -> "lion_logo_lions" // 西武
            "2012001" -> "lion_logo_baystars" // ＤｅＮＡ
            else -> ""
        }

        // 2.ファイル名からリソースIDを取得する
        return context.resources.getIdentifier(
            resourceStr,
            "drawable",
            context.packageName
        )
    }

    /**
     * Covers only six of the twelve codes known to the logo lookup, so a team among the other six
     * gets a logo but an empty name.
     */
    private fun getTeamNameFromTeamCode(context: Context, teamCode: String): String {
        return when (teamCode) {
            "1992001" -> context.getString(R.string.lion_home_ranking_team_name_marines) // ロッテ
            "2004001" -> context.getString(R.string.lion_home_ranking_team_name_fighters) // 日本ハム
            "2005001" -> context.getString(R.string.lion_home_ranking_team_name_hawks) // ソフトバンク
            "2005002" -> context.getString(R.string.lion_home_ranking_team_name_buffaloes) // オリックス
            "2005003" -> context.getString(R.string.lion_home_ranking_team_name_eagles) // 楽天
            "2008001" -> context.getString(R.string.lion_home_ranking_team_name_lions) // 西武
            else -> "" // 項目がない場合には何も表示させない
        }
    }

    inner class ViewHolder(private val binding: ItemRankingBinding) : RecyclerView.ViewHolder(binding.root) {

        fun onBind(rankingTeam: RankingTeam) {
            // A null team code becomes empty, which matches no case in either lookup.
            val teamCode = rankingTeam.teamCode ?: ""

            val resId = getResIdFromTeamCode(itemView.context, teamCode)

            // A null rank is shown as "0".
            binding.tvRank.text = (rankingTeam.standings ?: 0).toString()
            Glide.with(binding.ivTeam).load(resId).into(binding.ivTeam) // チームロゴ

            binding.tvTeamName.text = getTeamNameFromTeamCode(itemView.context,teamCode) // チーム名
            binding.tvTotalWin.text = rankingTeam.w ?: "" // 合計勝利数
            binding.tvTotalLoss.text = rankingTeam.l ?: "" // 合計敗北数
            binding.tvTotalDraw.text = rankingTeam.d ?: "" // 合計引き分け数

            // 差が0の場合には、「ー」表示とする
            binding.tvDifference.text = if (rankingTeam.diff == "0") {
                "ー"
            } else {
                // Only the exact string "0" is replaced by the dash, so other text such as "0.0"
                // is shown as it is, and null shows nothing.
                rankingTeam.diff ?: ""
            }
        }
    }
}
